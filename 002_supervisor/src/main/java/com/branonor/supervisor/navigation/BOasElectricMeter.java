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
 * BOasElectricMeter represents NavElement which has
 * on top of regular settings electric meter relevant
 * properties.
 *
 */
@NiagaraType
@Deprecated
@NiagaraProperties(
    {
        // The slot annotations mirror the hand-written slot declarations below; if either side
        // changes, the two must stay in step, including the flags passed to newProperty.
        @NiagaraProperty(
            name = "componentOrd",
            type = "baja:Ord",
            defaultValue = "BOrd.DEFAULT",
            flags = Flags.READONLY | Flags.HIDDEN
        ),
        @NiagaraProperty(
            name="maxCurrent",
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
public class BOasElectricMeter extends BOasSupervisorNavigationElement 
{

    ///////////////////////////////////////////////////////////////////////////
    // Property:  Component Ord
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>componentOrd</code> property. This
     * property is BOrd type which defines the actual location
     * where BOasElectricMeter component resides.
     * @see #getComponentOrd
     * @see #setComponentOrd
     */
    public static final Property componentOrd = newProperty(Flags.READONLY | Flags.HIDDEN, BOrd.DEFAULT, null);
    
    /**
     * Get the <code>componentOrd</code> property. This
     * property is BOrd type which defines the actual location
     * where BOasElectricMeter component resides.
     * @see #componentOrd
     */
    public BOrd getComponentOrd() { return (BOrd)get(componentOrd); }
    
    /**
     * Set the <code>componentOrd</code> property. This
     * property is BOrd type which defines the actual location
     * where BOasElectricMeter component resides.
     * @see #componentOrd
     */
    public void setComponentOrd(BOrd v) { set(componentOrd, v, null); }

    ///////////////////////////////////////////////////////////////////////////
    // Property: Max Current
    ///////////////////////////////////////////////////////////////////////////
    
    /**
     * Property for max current
     * @see #getMaxCurrent
     * @see #setMaxCurrent
     */
    public static final Property maxCurrent = newProperty(Flags.HIDDEN, BDouble.make(0).getDouble(), null);
    
    /**
     * Get configured max current
     * @see #maxCurrent
     */
    public double getMaxCurrent() { return getDouble(maxCurrent); }
    
    /**
     * Sets max current.
     * @see #maxCurrent 
     */
    public void setMaxCurrent(double v) { setDouble(maxCurrent, v, null); }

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
    // Sys.loadType registers this class with the Niagara type system; getType must return this
    // same instance so the framework resolves slots declared on this class.
    public static final Type TYPE = Sys.loadType(BOasElectricMeter.class);

    // Adds nothing to startup yet; super.started must stay first so the navigation element
    // finishes its own startup before any logic added here.
    @Override
    public void started() throws Exception 
    {        
        super.started();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////
    
    public BOasElectricMeter() 
    {
    }

    /**
     * Constructor with Ord
     * @param compOrd
     */
    public BOasElectricMeter(BOrd compOrd)
    {
        // Any ord is stored as given, including BOrd.DEFAULT, so a meter built this way may point
        // nowhere until connectMeter is invoked.
        setComponentOrd(compOrd);
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Custom methods
    ///////////////////////////////////////////////////////////////////////////
    
    @Override
    public BIcon getIcon()
    {
        // All three meter kinds share this icon, so the tree icon alone does not tell electric,
        // gas and heat meters apart.
        return BIcon.std("meter.png");
    }
    
    // Handler for the connectMeter action, found by the framework through the do prefix; renaming
    // it unlinks the action. It only replaces componentOrd and does not check that the ord
    // resolves.
    public void doConnectMeter(BOrd ord)
    {
        setComponentOrd(ord);
    }
    
    // Pre-fills the connectMeter dialog with the current componentOrd, so invoking it unchanged
    // keeps the existing link; other actions fall back to the parent's default.
    @Override
    public BValue getActionParameterDefault(Action action)
    {
        return action.equals(connectMeter) ? this.getComponentOrd() : super.getActionParameterDefault(action); 
    }

}
