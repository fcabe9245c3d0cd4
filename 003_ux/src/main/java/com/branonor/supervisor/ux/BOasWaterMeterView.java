/*
 * Supplies the deprecated browser-side view for water meter components, for users with read and
 * invoke permission. It is the preferred view for that type. The singleton returns a descriptor
 * fixed at class load that names the water meter module.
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
    types = { "oasSupervisorUtils:OasWaterMeter" },
    defaultAgent = AgentOn.Preference.PREFERRED,
    requiredPermissions = "ri"
  )
)
@NiagaraSingleton
@Deprecated
public class BOasWaterMeterView extends BSingleton implements BIJavaScript, BIFormFactorMax {

  //Singleton instance
  public static final BOasWaterMeterView INSTANCE = new BOasWaterMeterView();

  @Override
  public Type getType() {return TYPE;}
  public static final Type TYPE = Sys.loadType(BOasWaterMeterView.class);

  private BOasWaterMeterView(){}

  @Override public JsInfo getJsInfo(Context cx){ return jsInfo;}

  // Ties the module to the water meter build, whose only file is the same oasSupervisorUtils
  // bundle the other builds list.
  private static final JsInfo jsInfo = JsInfo.make(
      BOrd.make("module://oasSupervisorUtils/rc/OasWaterMeterView.js"),
      BOasWaterMeterJsBuild.TYPE
  );

}
