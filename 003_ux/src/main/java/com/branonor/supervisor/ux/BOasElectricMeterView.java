/*
 * Describes a JavaScript view for electric meters whose module, OasElectricMeterView.js, is served
 * from the BOasElectricMeterJsBuild bundle. Unlike the detail view it has no @AgentOn, so its type
 * annotation binds it to no component type.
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
public class BOasElectricMeterView extends BSingleton implements BIJavaScript, BIFormFactorMax {
  
  private BOasElectricMeterView(){}

  // region Singleton
  
  public static final BOasElectricMeterView INSTANCE = new BOasElectricMeterView();
  
  // endregion Singleton
  // region JavaScript Interface
  
  @Override
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  
  /**
   * Assigned after INSTANCE in textual static order; the empty constructor never touches it, so
   * the order does no harm, but constructor code that read jsInfo would get null.
   */
  private static final JsInfo jsInfo = 
      JsInfo.make(
          BOrd.make("module://oasSupervisorUtils/rc/OasElectricMeterView.js"),
          BOasElectricMeterJsBuild.TYPE);
  
  // endregion JavaScript Interface
  // region Type

  @Override
  public Type getType() { return TYPE; }
  
  public static final Type TYPE = Sys.loadType(BOasElectricMeterView.class);
  
  // endregion Type
}
