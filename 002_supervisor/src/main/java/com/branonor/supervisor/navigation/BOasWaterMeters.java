/*
 * Deprecated navigation element with no behaviour of its own; it only registers its own type over
 * the base element.
 */
package com.branonor.supervisor.navigation;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@Deprecated
public class BOasWaterMeters
  extends BOasSupervisorNavigationElement
{
  @Override
public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasWaterMeters.class);
}
