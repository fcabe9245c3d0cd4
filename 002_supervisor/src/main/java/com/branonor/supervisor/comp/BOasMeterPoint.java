package com.branonor.supervisor.comp;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Component holding a compId property that refers to an associated component.
 */
@NiagaraType
	@NiagaraProperty(
		name = "compId",
		type = "int",
		defaultValue = "0"
)
public class BOasMeterPoint
	extends BComponent
{
/*-
BOasMeterPoint -- BOasMeterPoint
properties
  compId : int = 0
-*/

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	/**
	 * Slot for the {@code compId} property.
	 * @see #getCompId
	 * @see #setCompId
	 */
	public static final Property compId = newProperty(0, 0, null);

	/**
	 * Get the {@code compId} property.
	 * @see #compId
	 */
	public int getCompId() { return getInt(compId); }

	/**
	 * Set the {@code compId} property.
	 * @see #compId
	 */
	public void setCompId(int v) { setInt(compId, v, null); }

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////
	
	@Override
	public Type getType() { return TYPE; }

	/** Instance of {@link Type} for {@link BOasMeterPoint}. */
	public static final Type TYPE = Sys.loadType(BOasMeterPoint.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
