package com.branonor.supervisor.comp;

import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * One configuration group: an enable flag, facets to add and remove, a force flag and start ords.
 */
@NiagaraType
@NiagaraProperties({
  // The two facet slots start with capitals, so their names differ from the other slots; renaming
  // them changes the slot names on saved stations.
  @NiagaraProperty(
    name = "enabled",
    type = "BBoolean",
    defaultValue = "BBoolean.DEFAULT"
  ), 
  @NiagaraProperty(
    name = "FacetsToAdd",
    type = "BFacets",
    defaultValue = "BFacets.DEFAULT"
  ),
  @NiagaraProperty(
    name = "FacetsToRemove",
    type = "BFacets",
    defaultValue = "BFacets.DEFAULT"
  ),
  @NiagaraProperty(
    name = "forceUpdate",
    type = "BBoolean",
    defaultValue = "BBoolean.DEFAULT"
  ),
  @NiagaraProperty(
    name = "startOrds",
    type = "BOasStartOrds",
    defaultValue = "new BOasStartOrds()"
  )
})
public class BOasConfigGroup
  extends BComponent
{

  // $PROPERTIES
  /*+ ------------ BEGIN BAJA AUTO GENERATED PROPERTY CODE ------------ +*/

  // Property "enabled"

  /**
   * Slot for the {@code enabled} property.
   * @see #getEnabled
   * @see #setEnabled
   */
  public static final Property enabled = newProperty(0, ((BBoolean)BBoolean.DEFAULT.as(BBoolean.class)).getBoolean(), null);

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

  //endregion Property "enabled"

  // Property "FacetsToAdd"

  /**
   * Slot for the {@code FacetsToAdd} property.
   * @see #getFacetsToAdd
   * @see #setFacetsToAdd
   */
  public static final Property FacetsToAdd = newProperty(0, BFacets.DEFAULT, null);

  /**
   * Get the {@code FacetsToAdd} property.
   * @see #FacetsToAdd
   */
  public BFacets getFacetsToAdd() { return (BFacets)get(FacetsToAdd); }

  /**
   * Set the {@code FacetsToAdd} property.
   * @see #FacetsToAdd
   */
  public void setFacetsToAdd(BFacets v) { set(FacetsToAdd, v, null); }

  //endregion Property "FacetsToAdd"

  //region Property "FacetsToRemove"

  /**
   * Slot for the {@code FacetsToRemove} property.
   * @see #getFacetsToRemove
   * @see #setFacetsToRemove
   */
  public static final Property FacetsToRemove = newProperty(0, BFacets.DEFAULT, null);

  /**
   * Get the {@code FacetsToRemove} property.
   * @see #FacetsToRemove
   */
  public BFacets getFacetsToRemove() { return (BFacets)get(FacetsToRemove); }

  /**
   * Set the {@code FacetsToRemove} property.
   * @see #FacetsToRemove
   */
  public void setFacetsToRemove(BFacets v) { set(FacetsToRemove, v, null); }

  //endregion Property "FacetsToRemove"

  //region Property "forceUpdate"

  /**
   * Slot for the {@code forceUpdate} property.
   * @see #getForceUpdate
   * @see #setForceUpdate
   */
  public static final Property forceUpdate = newProperty(0, ((BBoolean)BBoolean.DEFAULT.as(BBoolean.class)).getBoolean(), null);

  /**
   * Get the {@code forceUpdate} property.
   * @see #forceUpdate
   */
  public boolean getForceUpdate() { return getBoolean(forceUpdate); }

  /**
   * Set the {@code forceUpdate} property.
   * @see #forceUpdate
   */
  public void setForceUpdate(boolean v) { setBoolean(forceUpdate, v, null); }

  //endregion Property "forceUpdate"

  //region Property "startOrds"

  /**
   * Slot for the {@code startOrds} property.
   * @see #getStartOrds
   * @see #setStartOrds
   */
  public static final Property startOrds = newProperty(0, new BOasStartOrds(), null);

  /**
   * Get the {@code startOrds} property.
   * @see #startOrds
   */
  public BOasStartOrds getStartOrds() { return (BOasStartOrds)get(startOrds); }

  /**
   * Set the {@code startOrds} property.
   * @see #startOrds
   */
  public void setStartOrds(BOasStartOrds v) { set(startOrds, v, null); }

  //endregion Property "startOrds"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasConfigGroup.class);

  //endregion Type

  // $METHODS
  //////////////////////////////////////////////////////////////////
  // Component
  //////////////////////////////////////////////////////////////////
  public void changed(Property prop, Context cx)
  {
    final String MSG_HEADER = "[" + LOG_PREFIX + ".changed]";
    LOG.finer(MSG_HEADER + " prop: " + prop );
    super.changed(prop, cx);
  } // end changed()

  // Only logs the added slot at finer level before the default handling.
  public void added(Property prop, Context cx)
  {
    final String MSG_HEADER = "[" + LOG_PREFIX + ".added]";
    LOG.finer(MSG_HEADER + " prop: " + prop );
    super.added(prop, cx);
  } // end added()

  //////////////////////////////////////////////////////////////////
  // Private Members
  //////////////////////////////////////////////////////////////////
  /// the module name
  private static final String OAS_SUPERVISOR_UTILS = "oasSupervisorUtils";
  /// the shared module logger
  private static final Logger LOG = 
      Logger.getLogger(OAS_SUPERVISOR_UTILS);
  private static final String LOG_PREFIX =
      BOasConfigGroup.class.getSimpleName() ;

} // end BOasConfigGroup()
