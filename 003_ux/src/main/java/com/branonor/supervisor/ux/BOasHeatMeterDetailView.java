/*
 * Makes a JavaScript detail view the preferred agent on oasSupervisorUtils:OasHeatMeter components
 * for users with read and invoke rights. getJsInfo returns OasHeatMeterDetailView.js paired with
 * the BOasHeatMeterJsBuild bundle, and INSTANCE is the one object the framework uses.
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
    types = { "oasSupervisorUtils:OasHeatMeter" }, requiredPermissions = "ri",
    defaultAgent = AgentOn.Preference.PREFERRED
  )
)
@NiagaraSingleton
@Deprecated
public class BOasHeatMeterDetailView 
  extends BSingleton 
  implements BIJavaScript, BIFormFactorMax {
    
    private BOasHeatMeterDetailView() {}


  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasHeatMeterDetailView.class);
  
  // region JavaScript Interface
  
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  private static final JsInfo jsInfo = JsInfo.make(
      BOrd.make("module://oasSupervisorUtils/rc/OasHeatMeterDetailView.js"),
      BOasHeatMeterJsBuild.TYPE
  );
  
  // endregion JavaScript Interface
  // region Singleton
  
  public static final BOasHeatMeterDetailView INSTANCE = new BOasHeatMeterDetailView();
  
  // endregion Singleton
}
