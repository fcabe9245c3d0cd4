package com.branonor.supervisor.helper;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInteger;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Struct holding license usage counts: the point capacity and points used, and the device capacity
 * and devices used. All four fields default to -1. That marks a count that was never filled in, as
 * distinct from a real zero, when the struct was made with the no-argument constructor. The values
 * are kept as given, with no check that used stays at or below capacity, and nothing clamps a
 * negative value.
 */
@NiagaraType

@NiagaraProperties({
                     // The -1 default is written as BInteger.make(-1), and the generator turns it
                     // into BInteger.make(-1).getInt() for the int slot. If you change a default,
                     // change it here so the two stay the same.
                     @NiagaraProperty(
                             name = "globalPointCapacity",
                             type = "BInteger",
                             defaultValue = "BInteger.make(-1)"
                     ),
                     @NiagaraProperty(
                             name = "globalPointUsed",
                             type = "BInteger",
                             defaultValue = "BInteger.make(-1)"
                     ),
         @NiagaraProperty(
                 name = "globalDeviceCapacity",
                 type = "BInteger",
                 defaultValue = "BInteger.make(-1)"
         ),
         @NiagaraProperty(
                 name = "globalDeviceUsed",
                 type = "BInteger",
                 defaultValue = "BInteger.make(-1)"
         )
         }
)
public class BLicenseMetrics
        extends BStruct
{

  //region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //@formatter:off

    ////////////////////////////////////////////////////////////////
    // Property "globalPointCapacity"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code globalPointCapacity} property.
     * @see com.branonor.supervisor.helper.BLicenseMetrics#getGlobalPointCapacity
     * @see com.branonor.supervisor.helper.BLicenseMetrics#setGlobalPointCapacity
     */
    public static final Property globalPointCapacity = newProperty(0, BInteger.make(-1).getInt(),null);

    /**
     * Get the {@code globalPointCapacity} property.
     * @see com.branonor.supervisor.helper.BLicenseMetrics#globalPointCapacity
     */
    public int getGlobalPointCapacity() { return getInt(globalPointCapacity); }

    /**
     * Set the {@code globalPointCapacity} property.
     * @see com.branonor.supervisor.helper.BLicenseMetrics#globalPointCapacity
     */
    public void setGlobalPointCapacity(int v) { setInt(globalPointCapacity,v,null); }

    ////////////////////////////////////////////////////////////////
    // Property "globalPointUsed"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code globalPointUsed} property.
     * @see com.branonor.supervisor.helper.BLicenseMetrics#getGlobalPointUsed
     * @see com.branonor.supervisor.helper.BLicenseMetrics#setGlobalPointUsed
     */
    public static final Property globalPointUsed = newProperty(0, BInteger.make(-1).getInt(),null);

    /**
     * Get the {@code globalPointUsed} property.
     * @see com.branonor.supervisor.helper.BLicenseMetrics#globalPointUsed
     */
    public int getGlobalPointUsed() { return getInt(globalPointUsed); }

    /**
     * Set the {@code globalPointUsed} property.
     * @see com.branonor.supervisor.helper.BLicenseMetrics#globalPointUsed
     */
    public void setGlobalPointUsed(int v) { setInt(globalPointUsed,v,null); }

    ////////////////////////////////////////////////////////////////
    // Property "globalDeviceCapacity"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code globalDeviceCapacity} property.
     * @see com.branonor.supervisor.helper.BLicenseMetrics#getGlobalDeviceCapacity
     * @see com.branonor.supervisor.helper.BLicenseMetrics#setGlobalDeviceCapacity
     */
    public static final Property globalDeviceCapacity = newProperty(0, BInteger.make(-1).getInt(),null);

    /**
     * Get the {@code globalDeviceCapacity} property.
     * @see com.branonor.supervisor.helper.BLicenseMetrics#globalDeviceCapacity
     */
    public int getGlobalDeviceCapacity() { return getInt(globalDeviceCapacity); }

    /**
     * Set the {@code globalDeviceCapacity} property.
     * @see com.branonor.supervisor.helper.BLicenseMetrics#globalDeviceCapacity
     */
    public void setGlobalDeviceCapacity(int v) { setInt(globalDeviceCapacity,v,null); }

    ////////////////////////////////////////////////////////////////
    // Property "globalDeviceUsed"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code globalDeviceUsed} property.
     * @see com.branonor.supervisor.helper.BLicenseMetrics#getGlobalDeviceUsed
     * @see com.branonor.supervisor.helper.BLicenseMetrics#setGlobalDeviceUsed
     */
    public static final Property globalDeviceUsed = newProperty(0, BInteger.make(-1).getInt(),null);

    /**
     * Get the {@code globalDeviceUsed} property.
     * @see com.branonor.supervisor.helper.BLicenseMetrics#globalDeviceUsed
     */
    public int getGlobalDeviceUsed() { return getInt(globalDeviceUsed); }

    /**
     * Set the {@code globalDeviceUsed} property.
     * @see com.branonor.supervisor.helper.BLicenseMetrics#globalDeviceUsed
     */
    public void setGlobalDeviceUsed(int v) { setInt(globalDeviceUsed,v,null); }

  //@formatter:on
  //endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  //region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //@formatter:off

    //region Type

    @Override
    public Type getType() { return TYPE; }
    // Resolved once when the class loads.
    public static final Type TYPE = Sys.loadType(BLicenseMetrics.class);

    //endregion Type

  //@formatter:on
  //endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BLicenseMetrics(){}
 // The arguments are in the order point capacity, points used, device capacity, devices used, the
 // same order as the slots. Pass -1 for any count that is not known, to match the default.
 public BLicenseMetrics(int globalPointCapacity,int globalPointUsed, int globalDeviceCapacity, int globalDeviceUsed){
    setGlobalPointCapacity(globalPointCapacity);
    setGlobalPointUsed(globalPointUsed);
    setGlobalDeviceCapacity(globalDeviceCapacity);
    setGlobalDeviceUsed(globalDeviceUsed);
  }


}
