/*
 * Makes a JavaScript view the preferred agent on oasSupervisorUtils:OasHeatMeters components for
 * users with read and invoke rights. The singleton's getJsInfo hands the framework
 * OasHeatMetersView.js bound to the BOasHeatMetersJsBuild bundle.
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
    types = { "oasSupervisorUtils:OasHeatMeters" }, requiredPermissions = "ri",
    defaultAgent = AgentOn.Preference.PREFERRED
  )
)
@NiagaraSingleton
@Deprecated
public class BOasHeatMetersView 
  extends BSingleton 
  implements BIJavaScript, BIFormFactorMax {
    
    private BOasHeatMetersView() {}


  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasHeatMetersView.class);
  
	// Returns the descriptor set at the bottom of the class; it is assigned after INSTANCE, so
	// calling this from the constructor would return null.
	public JsInfo getJsInfo(Context cx) { return jsInfo; }
  
  // region Singleton
  
  public static final BOasHeatMetersView INSTANCE = new BOasHeatMetersView();
  
  // endregion Singleton
  
  private static final JsInfo jsInfo = JsInfo.make(
      BOrd.make("module://oasSupervisorUtils/rc/OasHeatMetersView.js"),
      BOasHeatMetersJsBuild.TYPE
  );
}
