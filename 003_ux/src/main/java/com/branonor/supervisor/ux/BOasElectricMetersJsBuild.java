/*
 * Declares a second oasSupervisorUtils build over the same single minified bundle file that
 * BOasElectricMeterJsBuild lists; BOasElectricMetersView points its JsInfo at this build's TYPE.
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
public class BOasElectricMetersJsBuild
  extends BJsBuild
{

  /**
   * Kept private so INSTANCE stays the only build object, with its file list fixed here.
   */
  private BOasElectricMetersJsBuild(){
    super("oasSupervisorUtils", new BOrd[]{
      BOrd.make("module://oasSupervisorUtils/rc/oasSupervisorUtils.built.min.js")
    });
  }
  
  public static final BOasElectricMetersJsBuild INSTANCE = new BOasElectricMetersJsBuild();
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasElectricMetersJsBuild.class);

}
