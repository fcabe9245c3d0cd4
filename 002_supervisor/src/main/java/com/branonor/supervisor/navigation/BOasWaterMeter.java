/*
 * Deprecated navigation element that records the ord of a meter component. Because componentOrd is
 * read-only and hidden, it is set either by the constructor or through the connectMeter action.
 * That action stores its ord argument, and the action dialog is pre-filled with the current value.
 * The alarm, OAT and JSON behaviour are all inherited unchanged from the base element.
 */
package com.branonor.supervisor.navigation;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@Deprecated
@NiagaraProperty(name = "componentOrd", type = "baja:Ord", defaultValue = "BOrd.DEFAULT", flags = Flags.READONLY | Flags.HIDDEN)
@NiagaraAction(name = "connectMeter", parameterType = "baja:Ord", defaultValue = "BOrd.DEFAULT")
public class BOasWaterMeter
  extends BOasSupervisorNavigationElement
{
  //////////////////////////////////////////////////////////////////////////
  // Property
  //////////////////////////////////////////////////////////////////////////

  public BOrd getComponentOrd()                { return (BOrd)get(componentOrd); }
  /**
   * Writes the slot directly, bypassing the read-only flag that limits editing from outside.
   */
  public void setComponentOrd(BOrd v)          { set(componentOrd, v, null); }

  /**
   * Slot for the <code>componentOrd</code> property.
   */
  public static final Property componentOrd = newProperty(Flags.READONLY | Flags.HIDDEN, BOrd.DEFAULT, null);

  //////////////////////////////////////////////////////////////////////////
  // Action
  //////////////////////////////////////////////////////////////////////////

  /**
   * Slot for the <code>connectMeter</code> action.
   */
  public static final Action connectMeter = newAction(0, BOrd.DEFAULT, null);

  /**
   * Invoke the <code>connectMeter</code> action.
   */
  public void connectMeter(BOrd parameter) { invoke(connectMeter, parameter, null); }

  //////////////////////////////////////////////////////////////////////////
  // Type
  //////////////////////////////////////////////////////////////////////////
  @Override
public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasWaterMeter.class);

  public BOasWaterMeter() { }
  /**
   * Lets code create a meter that is already bound to a component, without going through the
   * action.
   */
  public BOasWaterMeter( BOrd compOrd ) { setComponentOrd(compOrd); }

  @Override
public BIcon getIcon() { return BIcon.std("meter.png"); }

  //////////////////////////////////////////////////////////////////////////
  // Actions
  //////////////////////////////////////////////////////////////////////////

  public void doConnectMeter(BOrd ord) {
	  // Handler for the connectMeter action. It replaces the stored ord with the action's
	  // argument, and no resolution or validation is done.
	  setComponentOrd(ord);
  }

  /**
   * The connectMeter action defaults to the current componentOrd.
   */
  @Override
public BValue getActionParameterDefault(Action action)
  {
	  // For connectMeter, the action's default parameter is the stored ord, so invoking it without
	  // changes keeps the current binding. Other actions get the superclass default.
	  if ( action.equals(connectMeter) ) {
		  return getComponentOrd();
	  }

    return super.getActionParameterDefault(action);
  }
}
