/*
 * Supplies the deprecated browser-side view for the water meters collection type, for users with
 * read and invoke permission. It is the preferred view for that type. The singleton hands back one
 * descriptor, made at class load, for the water meters list module.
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
    types = { "oasSupervisorUtils:OasWaterMeters" },
    defaultAgent = AgentOn.Preference.PREFERRED,
    requiredPermissions = "ri"
  )
)
@NiagaraSingleton
@Deprecated
public class BOasWaterMetersView extends BSingleton implements BIJavaScript, BIFormFactorMax {

  //Singleton instance
  public static final BOasWaterMetersView INSTANCE = new BOasWaterMetersView();

  @Override
  public Type getType() {return TYPE;}
  public static final Type TYPE = Sys.loadType(BOasWaterMetersView.class);

  private BOasWaterMetersView(){}

  @Override public JsInfo getJsInfo(Context cx){ return jsInfo;}

  // Uses the water meters build type, whose file is the shared oasSupervisorUtils bundle.
  private static final JsInfo jsInfo = JsInfo.make(
      BOrd.make("module://oasSupervisorUtils/rc/OasWaterMetersView.js"),
      BOasWaterMetersJsBuild.TYPE
  );

}
