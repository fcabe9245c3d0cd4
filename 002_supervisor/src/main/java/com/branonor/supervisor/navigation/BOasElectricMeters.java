package com.branonor.supervisor.navigation;

import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOasElectricMeters represents electric meters folder
 * used within Supervisor navigation
 * 
 * @deprecated
 */
@NiagaraType
@Deprecated
public class BOasElectricMeters extends BOasSupervisorNavigationElement
{

    
    /** @see javax.baja.sys.BComponent#getType() */
    public Type getType() { return TYPE; }
    /**
     * Registers the folder type; getType must hand back this instance for the framework to
     * recognise the class.
     */
    public static final Type TYPE = Sys.loadType(BOasElectricMeters.class);
    
    /** Logger instance.*/
    protected static final Logger LOG = Logger.getLogger("oasSupervisorUtils");
    
    /** Prefix used to indicate within logger from which module logger message has been called */
    protected static final String LOG_PREFIX;
    
    /**
     * The prefix is taken from the class's simple name, so renaming the class changes what log
     * lines show.
     */
    static
    {
        LOG_PREFIX = BOasElectricMeters.class.getSimpleName();
    }

}
