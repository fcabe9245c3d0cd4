/*
 * Declares an oasSupervisorUtils build over the single minified bundle file; BOasHeatMetersView
 * names this build's TYPE in its JsInfo, so its module is served from that bundle.
 */
package com.branonor.supervisor.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.js.BJsBuild;

@NiagaraType
@NiagaraSingleton
@Deprecated
public class BOasHeatMetersJsBuild extends BJsBuild {
  
  /**
   * The private constructor keeps INSTANCE as the only build object.
   */
  private BOasHeatMetersJsBuild() {
    super(
        "oasSupervisorUtils", 
        new BOrd[] {
            BOrd.make("module://oasSupervisorUtils/rc/oasSupervisorUtils.built.min.js")
        });
  }
  
  // region Singleton
  
  public static final BOasHeatMetersJsBuild INSTANCE = new BOasHeatMetersJsBuild();
  
  // endregion Singleton
  // region Type
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasHeatMetersJsBuild.class);
  
  // endregion Type
}
