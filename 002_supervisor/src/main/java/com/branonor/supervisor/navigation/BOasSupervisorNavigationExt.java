/*
 * Container placed under a navigation element, which accepts at most one. It accepts any child,
 * and its background, pageTitle and button style children are read from it.
 */
package com.branonor.supervisor.navigation;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BOasSupervisorNavigationExt extends BComponent
{
 public Type getType() { return TYPE; }
 public static final Type TYPE = Sys.loadType(BOasSupervisorNavigationExt.class);
 public boolean isChildLegal( BComponent child ) { return true; }
 public BIcon getIcon() { return BIcon.std("gears.png"); }
}
