/*
 * Declares an oasSupervisorUtils JavaScript build that lists one minified bundle file;
 * BOasGasMeterView names this build's TYPE, so its module is loaded from that bundle.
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
public class BOasGasMeterJsBuild extends BJsBuild {
  
  /**
   * The ord array fixes which files the build serves; the other meter builds in this package list
   * the same file.
   */
  private BOasGasMeterJsBuild() {
    super(
        "oasSupervisorUtils", 
        new BOrd[] {
            BOrd.make("module://oasSupervisorUtils/rc/oasSupervisorUtils.built.min.js")
        });
  }
  
  // region Singleton

  public static final BOasGasMeterJsBuild INSTANCE = new BOasGasMeterJsBuild();
  
  // endregion Singleton
  // region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasGasMeterJsBuild.class);

  // endregion Type
}
