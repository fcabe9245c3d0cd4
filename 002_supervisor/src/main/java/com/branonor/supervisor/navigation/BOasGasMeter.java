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

/**
 * BOasGasMeter represents NavElement which has
 * on top of regular settings Gas meter relevant
 * properties.
 *
 * @deprecated
 */
@NiagaraType
@Deprecated
@NiagaraProperty(
    name = "componentOrd",
    type = "baja:Ord",
    defaultValue = "BOrd.DEFAULT",
    flags = Flags.READONLY | Flags.HIDDEN
)
@NiagaraAction(
    name = "connectMeter",
    parameterType = "baja:Ord",
    defaultValue = "BOrd.DEFAULT"
)
public class BOasGasMeter extends BOasSupervisorNavigationElement 
{

    ///////////////////////////////////////////////////////////////////////////
    // Property:  Component Ord
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>componentOrd</code> property. This
     * property is BOrd type which defines the actual location
     * where BOasGasMeter component resides.
     * @see #getComponentOrd
     * @see #setComponentOrd
     */
    public static final Property componentOrd = newProperty(Flags.READONLY | Flags.HIDDEN, BOrd.DEFAULT, null);
    
    /**
     * Get the <code>componentOrd</code> property. This
     * property is BOrd type which defines the actual location
     * where BOasGasMeter component resides.
     * @see #componentOrd
     */
    public BOrd getComponentOrd() { return (BOrd)get(componentOrd); }
    
    /**
     * Set the <code>componentOrd</code> property. This
     * property is BOrd type which defines the actual location
     * where BOasGasMeter component resides.
     * @see #componentOrd
     */
    public void setComponentOrd(BOrd v) { set(componentOrd, v, null); }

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
    /**
     * Registers the gas meter type; getType must return this same instance for slot lookup to
     * work.
     */
    public static final Type TYPE = Sys.loadType(BOasGasMeter.class);

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////
    
    public BOasGasMeter() 
    {
    }

    /**
     * Constructor with Ord
     * @param compOrd
     */
    public BOasGasMeter(BOrd compOrd)
    {
        // The given ord is stored without checking, so BOrd.DEFAULT leaves the meter unlinked
        // until connectMeter runs.
        setComponentOrd(compOrd);
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Custom methods
    ///////////////////////////////////////////////////////////////////////////
    
    @Override
    public BIcon getIcon()
    {
        // Shares the meter icon with electric and heat meters.
        return BIcon.std("meter.png");
    }
    
    /**
     * Framework handler for the connectMeter action, matched by name; it overwrites componentOrd
     * with whatever ord is passed.
     */
    public void doConnectMeter(BOrd ord)
    {
        setComponentOrd(ord);
    }
    
    /**
     * Offers the current componentOrd as the connectMeter default so an unchanged invoke keeps the
     * link; other actions use the parent's default.
     */
    @Override
    public BValue getActionParameterDefault(Action action)
    {
        return action.equals(connectMeter) ? this.getComponentOrd() : super.getActionParameterDefault(action); 
    }

}
