/*
 * Makes a JavaScript detail view the preferred agent on oasSupervisorUtils:OasElectricMeter
 * components for users with read and invoke rights. The framework asks the singleton for its
 * JsInfo, which pairs OasElectricMeterDetailView.js with the BOasElectricMeterJsBuild bundle; this
 * class and that build are both marked deprecated.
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
    types = { "oasSupervisorUtils:OasElectricMeter" }, requiredPermissions = "ri",
    defaultAgent = AgentOn.Preference.PREFERRED
  )
)
@NiagaraSingleton
@Deprecated
public class BOasElectricMeterDetailView
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax {

  // region Singleton
  
  public static final BOasElectricMeterDetailView INSTANCE = new BOasElectricMeterDetailView();
  
  private BOasElectricMeterDetailView() {}
  
  // endregion Singleton
  // region JavaScript Interface
  
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  
  // BOasElectricMeterJsBuild.TYPE is read while this class initializes, so that build type has to
  // stay present and loadable for this view to load at all.
  private static final JsInfo jsInfo = 
      JsInfo.make(
          BOrd.make("module://oasSupervisorUtils/rc/OasElectricMeterDetailView.js"),
          BOasElectricMeterJsBuild.TYPE);
  
  // endregion JavaScript Interface
  // region Type
  
  @Override
  public Type getType() { return TYPE; }
  
  public static final Type TYPE = Sys.loadType(BOasElectricMeterDetailView.class);
  
  // endregion Type

}
