package com.branonor.supervisor.navigation;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOasHeatMeters represents Heat meters folder
 * used within Supervisor navigation.
 *
 * @deprecated
 */
@NiagaraType
@Deprecated
public class BOasHeatMeters extends BOasSupervisorNavigationElement
{

    /** @see javax.baja.sys.BComponent#getType() */
    public Type getType() { return TYPE; }
    /**
     * Registers the heat meters folder type; getType must return this instance.
     */
    public static final Type TYPE = Sys.loadType(BOasHeatMeters.class);

}
