/*
 * Declares an oasSupervisorUtils build over the minified bundle file that BOasGasMetersView names
 * as the source of its JavaScript module.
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
public class BOasGasMetersJsBuild extends BJsBuild {
  /**
   * The module name and file list are fixed at construction, and because the constructor is
   * private, INSTANCE is the only object ever made.
   */
  private BOasGasMetersJsBuild() {
    super(
      "oasSupervisorUtils", new BOrd[] {
        BOrd.make("module://oasSupervisorUtils/rc/oasSupervisorUtils.built.min.js")
      }
    );
  }
  
  // region Singleton
  
  public static final BOasGasMetersJsBuild INSTANCE = new BOasGasMetersJsBuild();
  
  // endregion Singleton
  
  // region Type
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasGasMetersJsBuild.class);
  
  // endregion Type
}
