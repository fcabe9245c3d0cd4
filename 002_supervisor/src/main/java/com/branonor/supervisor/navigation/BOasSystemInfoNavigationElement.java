/*
 * A navigation element that holds system information and does not track its own points. It
 * redeclares alarmOrd and oatOrd as read-only and hidden, so neither ord can be edited. It can
 * only sit under another navigation element, which accepts at most one of them, and it may have no
 * children of its own.
 */
package com.branonor.supervisor.navigation;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(name = "alarmOrd", type = "BOrd", defaultValue = "BOrd.DEFAULT", override = true, flags = Flags.READONLY | Flags.HIDDEN )
@NiagaraProperty(name = "oatOrd", type = "BOrd", defaultValue = "BOrd.DEFAULT", override = true,flags = Flags.READONLY | Flags.HIDDEN )
public class BOasSystemInfoNavigationElement
  extends BOasSupervisorNavigationElement
{
  //////////////////////////////////////////////////////////////////////////
  // Property
  //////////////////////////////////////////////////////////////////////////
  public static final Property alarmOrd = newProperty(Flags.READONLY | Flags.HIDDEN, BOrd.DEFAULT, null);
  /**
   * With both ords kept at their defaults, the element's alarm flag comes from its children, which
   * cannot exist here. Its OAT text comes from its parent chain, as in the base class.
   */
  public static final Property oatOrd = newProperty(Flags.READONLY | Flags.HIDDEN, BOrd.DEFAULT, null);

  //////////////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////////////
  @Override
public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasSystemInfoNavigationElement.class);

  @Override
public BIcon getIcon() { return BIcon.std("unused/monitorScreen.png"); }

/**
 * Unlike the base class, this element cannot be placed directly under the navigation root.
 */
@Override
public boolean isParentLegal(BComponent container) { return (container instanceof BOasSupervisorNavigationElement); }

/**
 * No child is legal, so this element is always a leaf in the tree.
 */
@Override
public boolean isChildLegal( BComponent child ) { return false; }

}
