/*
 * Makes a JavaScript view the preferred agent on oasSupervisorUtils:OasGasMeters components for
 * users with read and invoke rights. The framework reaches the single instance and asks getJsInfo
 * for its module, OasGasMetersView.js, which loads through BOasGasMetersJsBuild.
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
    types = { "oasSupervisorUtils:OasGasMeters" }, requiredPermissions = "ri",
    defaultAgent = AgentOn.Preference.PREFERRED
  )
)
@NiagaraSingleton
@Deprecated
public class BOasGasMetersView extends BSingleton implements BIJavaScript, BIFormFactorMax {

  // region Singleton
  
  public static final BOasGasMetersView INSTANCE = new BOasGasMetersView();
  
  private BOasGasMetersView() {}

  // endregion Singleton
  // region JavaScript Interface
  
  @Override
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  
  // Reads BOasGasMetersJsBuild.TYPE during this class's static initialization, so that build type
  // is loaded first; the module path here has to match the file actually shipped under rc.
  private static final JsInfo jsInfo = JsInfo.make(
      BOrd.make("module://oasSupervisorUtils/rc/OasGasMetersView.js"),
      BOasGasMetersJsBuild.TYPE
  );
  
  // endregion JavaScript Interface
  // region Type

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BOasGasMetersView.class);
  
  // endregion Type
}
