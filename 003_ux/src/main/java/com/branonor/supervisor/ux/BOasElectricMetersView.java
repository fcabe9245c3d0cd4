/*
 * Makes a JavaScript view the preferred agent on oasSupervisorUtils:OasElectricMeters components
 * for users with read and invoke rights, loading OasElectricMetersView.js through the
 * BOasElectricMetersJsBuild bundle. The framework obtains the view through INSTANCE and calls
 * getJsInfo, which hands back one shared, prebuilt descriptor.
 */
package com.branonor.supervisor.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

@NiagaraType(
  agent = @AgentOn(
    types = { "oasSupervisorUtils:OasElectricMeters" }, requiredPermissions = "ri", 
    defaultAgent = AgentOn.Preference.PREFERRED
  )
)
@NiagaraSingleton
@Deprecated
public class BOasElectricMetersView 
  extends BSingleton 
  implements BIJavaScript, BIFormFactorMax {
  private BOasElectricMetersView() {}

  
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  
  public static final BOasElectricMetersView INSTANCE = new BOasElectricMetersView();

  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasElectricMetersView.class);
  
  // Declared last, after INSTANCE and TYPE; static fields initialize top to bottom, which works
  // because nothing above reads jsInfo during that pass.
  private static final JsInfo jsInfo = JsInfo.make(
    BOrd.make("module://oasSupervisorUtils/rc/OasElectricMetersView.js"),
    BOasElectricMetersJsBuild.TYPE);
}
