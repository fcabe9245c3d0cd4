package com.branonor.supervisor.navigation;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BDouble;
import javax.baja.sys.BIcon;
import javax.baja.sys.BValue;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOasHeatMeter represents NavElement which has
 * on top of regular settings Heat meter relevant
 * properties.
 *
 *  @deprecated
 */
@NiagaraType
@Deprecated
@NiagaraProperties(
    {
        // These annotations must match the hand-written slots below, including the flags 5 and 4
        // given to newProperty; changing one side alone makes them disagree.
        @NiagaraProperty(
            name = "componentOrd",
            type = "baja:Ord",
            defaultValue = "BOrd.DEFAULT",
            flags = Flags.READONLY | Flags.HIDDEN
        ),
        @NiagaraProperty(
            name="maxPower",
            type="BDouble",
            defaultValue="BDouble.make(0)",
            flags=Flags.HIDDEN
        )
    }
)
@NiagaraAction(
    name = "connectMeter",
    parameterType = "baja:Ord",
    defaultValue = "BOrd.DEFAULT"
)

public class BOasHeatMeter extends BOasSupervisorNavigationElement 
{

    ///////////////////////////////////////////////////////////////////////////
    // Property:  Component Ord
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>componentOrd</code> property. This
     * property is BOrd type which defines the actual location
     * where BOasHeatMeter component resides.
     * @see #getComponentOrd
     * @see #setComponentOrd
     */
    public static final Property componentOrd = newProperty(Flags.READONLY | Flags.HIDDEN, BOrd.DEFAULT, null);
    
    /**
     * Get the <code>componentOrd</code> property. This
     * property is BOrd type which defines the actual location
     * where BOasHeatMeter component resides.
     * @see #componentOrd
     */
    public BOrd getComponentOrd() { return (BOrd)get(componentOrd); }
    
    /**
     * Set the <code>componentOrd</code> property. This
     * property is BOrd type which defines the actual location
     * where BOasHeatMeter component resides.
     * @see #componentOrd
     */
    public void setComponentOrd(BOrd v) { set(componentOrd, v, null); }

    ///////////////////////////////////////////////////////////////////////////
    // Property: Max Power
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * Property for max power
     * @see #getMaxPower
     * @see #setMaxPower
     */
    public static final Property maxPower = newProperty(Flags.HIDDEN, BDouble.make(0).getDouble(), null);
    
    /**
     * Get configured max power
     * @see #maxPower
     */
    public double getMaxPower() { return getDouble(maxPower); }
    
    /**
     * Sets max power.
     * @see #maxPower 
     */
    public void setMaxPower(double v) { setDouble(maxPower, v, null); }
    
    ///////////////////////////////////////////////////////////////////////////
    // Action connectMeter
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * Slot for the <code>connectMeter</code> action.
     * @see #connectMeter(BOrd)
     */
    public static final Action connectMeter = newAction(0, BOrd.DEFAULT, null);
    
    /**
     * Invoke the <code>connectMeter</code> action.
     * @see #connectMeter
     */
    public void connectMeter(BOrd parameter) { invoke(connectMeter, parameter, null); }


    
    /** @see javax.baja.sys.BComponent#getType() */
    public Type getType() { return TYPE; }
    // Registers the heat meter type; getType must return this same instance for the framework to
    // resolve its slots.
    public static final Type TYPE = Sys.loadType(BOasHeatMeter.class);

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////
    
    public BOasHeatMeter() 
    {
    }

    /**
     * Constructor with Ord
     * @param compOrd
     */
    public BOasHeatMeter(BOrd compOrd)
    {
        // Stores the ord as given; a BOrd.DEFAULT argument leaves the meter pointing nowhere until
        // connectMeter is invoked.
        setComponentOrd(compOrd);
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Custom methods
    ///////////////////////////////////////////////////////////////////////////
    
    @Override
    public BIcon getIcon()
    {
        // Same icon as the electric and gas meters, so the tree does not show the meter kind.
        return BIcon.std("meter.png");
    }
    
    // Handler for connectMeter, bound by the do prefix; it replaces componentOrd without resolving
    // it, and leaves maxPower untouched.
    public void doConnectMeter(BOrd ord)
    {
        setComponentOrd(ord);
    }
    
    // The connectMeter dialog starts with the current componentOrd so confirming it unchanged
    // keeps the link; other actions defer to the parent.
    @Override
    public BValue getActionParameterDefault(Action action)
    {
        return action.equals(connectMeter) ? this.getComponentOrd() : super.getActionParameterDefault(action); 
    }

}
