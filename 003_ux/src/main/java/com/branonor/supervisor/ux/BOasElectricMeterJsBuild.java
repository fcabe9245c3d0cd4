/*
 * Declares a JavaScript build for the oasSupervisorUtils module whose only file is the minified
 * oasSupervisorUtils.built.min.js bundle; both electric meter views name this build's TYPE in
 * their JsInfo.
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
public class BOasElectricMeterJsBuild extends BJsBuild {
  
  /**
   * Private, so the framework reaches the build only through INSTANCE; the module name and file
   * list are fixed here when it is constructed.
   */
  private BOasElectricMeterJsBuild() {
    super(
        "oasSupervisorUtils", 
        new BOrd[] {
            BOrd.make("module://oasSupervisorUtils/rc/oasSupervisorUtils.built.min.js")
        });
  }
  
  // region Singleton

  public static final BOasElectricMeterJsBuild INSTANCE = new BOasElectricMeterJsBuild();
  
  // endregion Singleton
  // region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasElectricMeterJsBuild.class);

  // endregion Type
}
