/*
 * Marked deprecated. Registers a JavaScript build with the same id and the same minified bundle
 * file as the oasSupervisorUtils build. The single water meter view points to this build.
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
public class BOasWaterMeterJsBuild extends BJsBuild {
  public static final BOasWaterMeterJsBuild INSTANCE = new BOasWaterMeterJsBuild();

  @Override
  public Type getType(){return TYPE;}
  public static final Type TYPE = Sys.loadType(BOasWaterMeterJsBuild.class);

  private BOasWaterMeterJsBuild(){
    super("oasSupervisorUtils", new BOrd[]{
        BOrd.make("module://oasSupervisorUtils/rc/oasSupervisorUtils.built.min.js"),
    });
  }
}
