/*
 * Registers a JavaScript view at normal preference on both
 * oasSupervisorUtils:OasSupervisorNavigationElement and OasSupervisorNavigation components for
 * users with read and invoke rights. getJsInfo returns OasNavigationElementView.js; unlike the
 * other views in this package, the descriptor names no build type, so the module is not tied to
 * one of the bundles declared here.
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
    types = { 
      "oasSupervisorUtils:OasSupervisorNavigationElement", 
      "oasSupervisorUtils:OasSupervisorNavigation"
    }, 
    requiredPermissions = "ri", defaultAgent = AgentOn.Preference.NORMAL
  )
)
@NiagaraSingleton
public class BOasNavigationElementView extends BSingleton 
  implements BIJavaScript, BIFormFactorMax {

  @Override
  public Type getType() { return TYPE; }
  // No constructor is declared, so INSTANCE is made through Java's implicit public no-argument
  // constructor.
  public static final Type TYPE = Sys.loadType(BOasNavigationElementView.class);
  
  // Same descriptor for every Context.
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  
  // region Singleton
  
  public static final BOasNavigationElementView INSTANCE = new BOasNavigationElementView();
  
  // endregion Singleton
  
  // region JavaScript Interface
  
  private static final JsInfo jsInfo = JsInfo.make(
      BOrd.make("module://oasSupervisorUtils/rc/OasNavigationElementView.js")
  );
  
  // endregion JavaScript Interface
}
