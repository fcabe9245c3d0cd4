/*
 * Declares an oasSupervisorUtils build holding the single minified bundle file from which
 * BOasHeatMeterView and BOasHeatMeterDetailView load their modules.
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
public class BOasHeatMeterJsBuild extends BJsBuild {
  
  /**
   * The private constructor means the framework and the heat meter views share INSTANCE; the ord
   * list is fixed here.
   */
  private BOasHeatMeterJsBuild() {
    super(
        "oasSupervisorUtils", 
        new BOrd[] {
            BOrd.make("module://oasSupervisorUtils/rc/oasSupervisorUtils.built.min.js")
        });
  }
  
  // region Singleton
  
  public static final BOasHeatMeterJsBuild INSTANCE = new BOasHeatMeterJsBuild();
  
  // endregion Singleton
  // region Type
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasHeatMeterJsBuild.class);
  
  // endregion Type
}
