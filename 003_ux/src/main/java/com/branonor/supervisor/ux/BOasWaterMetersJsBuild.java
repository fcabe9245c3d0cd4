/*
 * Marked deprecated. Registers the JavaScript build used by the water meters list view, with the
 * oasSupervisorUtils id and the same single minified bundle as the other two build types.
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
public class BOasWaterMetersJsBuild extends BJsBuild {
  public static final BOasWaterMetersJsBuild INSTANCE = new BOasWaterMetersJsBuild();

  @Override
  public Type getType(){return TYPE;}
  public static final Type TYPE = Sys.loadType(BOasWaterMetersJsBuild.class);

  private BOasWaterMetersJsBuild(){
    super("oasSupervisorUtils", new BOrd[]{
        BOrd.make("module://oasSupervisorUtils/rc/oasSupervisorUtils.built.min.js"),
    });
  }
}
