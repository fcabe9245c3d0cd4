package com.branonor.supervisor.comp;

import java.util.logging.Logger;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds a growing list of start ords. It begins with startOrd_0, and each addStartOrd action
 * appends one more BOrd slot.
 */
@NiagaraType
	@NiagaraProperty(
		name = "startOrd_0",
		type = "BOrd",
		defaultValue = "BOrd.DEFAULT"
	)
	@NiagaraAction(
		name = "addStartOrd",
		flags = Flags.ASYNC
	)
public class BOasStartOrds
	extends BComponent
{
	
	/**
	 * Only logs the changed property at FINER level, then defers to the normal BComponent
	 * handling.
	 */
	@Override
	public void changed(Property property, Context context)
	{
		String MSG_HEADER = "[" + LOG_PREFIX + ".changed]";
		LOG.finer(MSG_HEADER + " prop: " + property);
		super.changed(property, context);
	}

	/**
	 * Only logs the added property at FINER level, which also covers slots created by
	 * doAddStartOrd.
	 */
	@Override
	public void added(Property property, Context context)
	{
		String MSG_HEADER = "[" + LOG_PREFIX + ".added]";
		LOG.finer(MSG_HEADER + " prop: " + property);
		super.added(property, context);
	}

	
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	/**
	 * Slot for the {@code startOrd_0} property.
	 * @see #getStartOrd_0
	 * @see #setStartOrd_0
	 */
	public static final Property startOrd_0 = newProperty(0, BOrd.DEFAULT, null);

	/**
	 * Get the {@code startOrd_0} property.
	 * @see #startOrd_0
	 */
	public BOrd getStartOrd_0() { return (BOrd)get(startOrd_0); }

	/**
	 * Set the {@code startOrd_0} property.
	 * @see #startOrd_0
	 */
	public void setStartOrd_0(BOrd v) { set(startOrd_0, v, null); }

	////////////////////////////////////////////////////////////////
	// Action "addStartOrd"
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the {@code addStartOrd} action.
	 * @see #addStartOrd()
	 */
	public static final Action addStartOrd = newAction(Flags.ASYNC, null);
	
	/**
	 * Invoke the {@code addStartOrd} action.
	 * @see #addStartOrd
	 */
	public void addStartOrd() { invoke(addStartOrd, null, null); }

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////
	
	@Override
	public Type getType() { return TYPE; }

	/** Instance of {@link Type} for {@link BOasStartOrds}. */
	public static final Type TYPE = Sys.loadType(BOasStartOrds.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	
	private static final String OAS_SUPERVISOR_UTILS = "oasSupervisorUtils";
	
	/**
	 * The trailing "?" lets the framework pick a unique slot name based on "startOrd_1". Repeated
	 * calls therefore add new slots instead of failing on a duplicate name. Each new slot starts
	 * as BOrd.DEFAULT.
	 */
	public void doAddStartOrd()
	{
		add("startOrd_1?", BOrd.DEFAULT);
	}	
	
	/**
	 * Declared after the methods that use it. This is fine because static fields are set when the
	 * class is initialized, before any instance method runs.
	 */
	private static final Logger LOG = Logger.getLogger(OAS_SUPERVISOR_UTILS);
	private static final String LOG_PREFIX = BOasStartOrds.class.getSimpleName();
}
