/*
 * Describes a JavaScript view for heat meters, OasHeatMeterView.js, loaded through the
 * BOasHeatMeterJsBuild bundle. It has no @AgentOn, so unlike BOasHeatMeterDetailView its
 * annotation attaches it to no component type.
 */
package com.branonor.supervisor.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

@NiagaraType
@NiagaraSingleton
@Deprecated
public class BOasHeatMeterView extends BSingleton implements BIJavaScript, BIFormFactorMax {

  private BOasHeatMeterView() {}
  
  // region Singleton
  
  public static final BOasHeatMeterView INSTANCE = new BOasHeatMeterView();
  
  // endregion Singleton
  // region JavaScript Interface
  
  @Override
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  
  /**
   * Built once when the class loads; getJsInfo returns this same object whatever Context it is
   * given.
   */
  private static final JsInfo jsInfo = JsInfo.make(
      BOrd.make("module://oasSupervisorUtils/rc/OasHeatMeterView.js"),
      BOasHeatMeterJsBuild.TYPE
  );

  
  // endregion JavaScript Interface
  // region Type
  
  @Override
  public Type getType() { return TYPE; }
  
  public static final Type TYPE  = Sys.loadType(BOasHeatMeterView.class);
  
  // endregion Type

}
