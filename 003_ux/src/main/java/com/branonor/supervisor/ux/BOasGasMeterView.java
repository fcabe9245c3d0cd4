/*
 * Registers a JavaScript view on oasSupervisorUtils:OasGasMeter components for users with read and
 * invoke rights. No defaultAgent is given, so the preference stays at the annotation's default,
 * unlike the sibling meter views that ask to be preferred. The singleton's getJsInfo returns
 * OasGasMeterView.js bound to the BOasGasMeterJsBuild bundle.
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
    types = { "oasSupervisorUtils:OasGasMeter" }, requiredPermissions = "ri"
  )
)
@NiagaraSingleton
@Deprecated
public class BOasGasMeterView
  extends BSingleton
  implements BIJavaScript, BIFormFactorMax {

  // region Singleton
  public static final BOasGasMeterView INSTANCE = new BOasGasMeterView();
  
  private BOasGasMeterView() {}
  
  // endregion Singleton
  // region JavaScript Implementation
  
  @Override
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  
  // One descriptor is shared by every request; the Context argument does not change it.
  private static final JsInfo jsInfo = JsInfo.make(
      BOrd.make("module://oasSupervisorUtils/rc/OasGasMeterView.js"),
      BOasGasMeterJsBuild.TYPE
  );
  
  // endregion JavaScript Implementation
  // region Type
  
  @Override
  public Type getType() { return TYPE; }
  
  public static final Type TYPE = Sys.loadType(BOasGasMeterView.class);
  
  // endregion Type

}
