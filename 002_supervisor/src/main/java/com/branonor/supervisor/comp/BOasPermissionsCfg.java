package com.branonor.supervisor.comp;

import com.branonor.supervisor.util.BOasPermissionsEnum;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Configuration component for a permission check. It pairs an on/off switch with the lowest
 * BOasPermissionsEnum level that a check should require.
 */
@NiagaraType
	@NiagaraProperties
	({
		// Defaults to BBoolean.DEFAULT, so a new instance starts with the check in its default
		// state until a user or code sets it.
		@NiagaraProperty(
			name = "enabled",
			type = "BBoolean",
			defaultValue = "BBoolean.DEFAULT"
		),
		@NiagaraProperty(
			name = "minLevelRequired",
			type = "BOasPermissionsEnum",
			defaultValue = "BOasPermissionsEnum.DEFAULT"
		)
	})
public class BOasPermissionsCfg
	extends BComponent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	/**
	 * Slot for the {@code enabled} property.
	 * @see #getEnabled
	 * @see #setEnabled
	 */
	public static final Property enabled = newProperty(0, BBoolean.DEFAULT.as(BBoolean.class).getBoolean(), null);

	/**
	 * Get the {@code enabled} property.
	 * @see #enabled
	 */
	public boolean getEnabled() { return getBoolean(enabled); }

	/**
	 * Set the {@code enabled} property.
	 * @see #enabled
	 */
	public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

	//////////////////////////////////////////////////////////////////
	// Property "minLevelRequired"
	//////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the {@code minLevelRequired} property.
	 * @see #getMinLevelRequired
	 * @see #setMinLevelRequired
	 */
	public static final Property minLevelRequired = newProperty(0, BOasPermissionsEnum.DEFAULT, null);
	
	/**
	 * Get the {@code minLevelRequired} property.
	 * @see #minLevelRequired
	 */
	public BOasPermissionsEnum getMinLevelRequired() { return (BOasPermissionsEnum)get(minLevelRequired); }
	
	/**
	 * Set the {@code minLevelRequired} property.
	 * @see #minLevelRequired
	 */
	public void setMinLevelRequired(BOasPermissionsEnum v) { set(minLevelRequired, v, null); }

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////
	
	@Override
	public Type getType() { return TYPE; }

	/** Instance of {@link Type} for {@link BOasPermissionsCfg}. */
	public static final Type TYPE = Sys.loadType(BOasPermissionsCfg.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	
}
