/*
 * Offers a JavaScript view on niagaraDriver:NiagaraNetwork components for users with read and
 * invoke rights, marked not preferred so it is not chosen as the default view. getJsInfo returns
 * OasNiagaraNetworkView.js with the BOasSupervisorUtilsJsBuild bundle, through the single
 * INSTANCE.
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
    types = { "niagaraDriver:NiagaraNetwork" }, requiredPermissions = "ri",
    defaultAgent = AgentOn.Preference.NOT_PREFERRED
  )
)
@NiagaraSingleton
public class BOasNiagaraNetworkView 
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax{
    
    private BOasNiagaraNetworkView() {}


  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasNiagaraNetworkView.class);
  
  // region JsInfo

  @Override
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  
  // Reads BOasSupervisorUtilsJsBuild.TYPE while this class initializes; BOasAlarmConsole and
  // BOasChartWidget use the same build.
  private static final JsInfo jsInfo = JsInfo.make(
      BOrd.make("module://oasSupervisorUtils/rc/OasNiagaraNetworkView.js"), BOasSupervisorUtilsJsBuild.TYPE
  );
  // endregion JsInfo
  
  // region Singleton
  
  public static final BOasNiagaraNetworkView INSTANCE = new BOasNiagaraNetworkView();
  
  // endregion Singleton

}
