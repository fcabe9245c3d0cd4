/*
 * Registers the minified oasSupervisorUtils bundle as a JavaScript build, so views that name this
 * type in their descriptors are tied to that single file.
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
public class BOasSupervisorUtilsJsBuild extends BJsBuild {
  public static final BOasSupervisorUtilsJsBuild INSTANCE = new BOasSupervisorUtilsJsBuild();

  @Override
  public Type getType(){return TYPE;}
  public static final Type TYPE = Sys.loadType(BOasSupervisorUtilsJsBuild.class);

  private BOasSupervisorUtilsJsBuild(){
    // The first argument is the build's id and the array lists its files, here one bundle.
    super("oasSupervisorUtils", new BOrd[]{
        BOrd.make("module://oasSupervisorUtils/rc/oasSupervisorUtils.built.min.js"),
    });
  }
}
