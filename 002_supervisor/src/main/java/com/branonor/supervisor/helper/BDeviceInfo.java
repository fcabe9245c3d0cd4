package com.branonor.supervisor.helper;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Plain value struct describing one device for display: its name, network, status text, an encoded
 * form of that status, and the last fail and last ok times. Every field is a BString that defaults
 * to BString.DEFAULT. The times are kept as preformatted strings rather than absolute times, so
 * whoever builds an instance decides the format and nothing here can sort or compare them. As with
 * the other generated structs, the property list is the source for the generated accessors, and a
 * property's name is its slot name.
 */
@NiagaraType

@NiagaraProperties({
                     // The order of the properties here sets the slot order of the struct. It does
                     // not match the argument order of the six-string constructor further down.
                     @NiagaraProperty(
                             name = "deviceName",
                             type = "BString",
                             defaultValue = "BString.DEFAULT"
                     ),
                     @NiagaraProperty(
                             name = "networkName",
                             type = "BString",
                             defaultValue = "BString.DEFAULT"
                     ),
                     @NiagaraProperty(
                             name = "status",
                             type = "BString",
                             defaultValue = "BString.DEFAULT"
                     ),
                     @NiagaraProperty(
                             name = "statusEncoded",
                             type = "BString",
                             defaultValue = "BString.DEFAULT"
                     ),
                     @NiagaraProperty(
                             name = "lastFailTime",
                             type = "BString",
                             defaultValue = "BString.DEFAULT"
                     ),
                     @NiagaraProperty(
                             name = "lastOkTime",
                             type = "BString",
                             defaultValue = "BString.DEFAULT"
                     )
             }
)
public class BDeviceInfo
        extends BStruct
{

  //region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //@formatter:off

    ////////////////////////////////////////////////////////////////
    // Property "deviceName"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code deviceName} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#getDeviceName
     * @see com.branonor.supervisor.helper.BDeviceInfo#setDeviceName
     */
    public static final Property deviceName = newProperty(0, BString.DEFAULT,null);

    /**
     * Get the {@code deviceName} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#deviceName
     */
    public String getDeviceName() { return getString(deviceName); }

    /**
     * Set the {@code deviceName} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#deviceName
     */
    public void setDeviceName(String v) { setString(deviceName,v,null); }

    ////////////////////////////////////////////////////////////////
    // Property "networkName"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code networkName} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#getNetworkName
     * @see com.branonor.supervisor.helper.BDeviceInfo#setNetworkName
     */
    public static final Property networkName = newProperty(0, BString.DEFAULT,null);

    /**
     * Get the {@code networkName} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#networkName
     */
    public String getNetworkName() { return getString(networkName); }

    /**
     * Set the {@code networkName} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#networkName
     */
    public void setNetworkName(String v) { setString(networkName,v,null); }

    ////////////////////////////////////////////////////////////////
    // Property "status"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code status} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#getStatus
     * @see com.branonor.supervisor.helper.BDeviceInfo#setStatus
     */
    public static final Property status = newProperty(0, BString.DEFAULT,null);

    /**
     * Get the {@code status} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#status
     */
    public String getStatus() { return getString(status); }

    /**
     * Set the {@code status} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#status
     */
    public void setStatus(String v) { setString(status,v,null); }

    ////////////////////////////////////////////////////////////////
    // Property "statusEncoded"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code statusEncoded} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#getStatusEncoded
     * @see com.branonor.supervisor.helper.BDeviceInfo#setStatusEncoded
     */
    public static final Property statusEncoded = newProperty(0, BString.DEFAULT,null);

    /**
     * Get the {@code statusEncoded} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#statusEncoded
     */
    public String getStatusEncoded() { return getString(statusEncoded); }

    /**
     * Set the {@code statusEncoded} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#statusEncoded
     */
    public void setStatusEncoded(String v) { setString(statusEncoded,v,null); }

    ////////////////////////////////////////////////////////////////
    // Property "lastFailTime"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code lastFailTime} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#getLastFailTime
     * @see com.branonor.supervisor.helper.BDeviceInfo#setLastFailTime
     */
    public static final Property lastFailTime = newProperty(0, BString.DEFAULT,null);

    /**
     * Get the {@code lastFailTime} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#lastFailTime
     */
    public String getLastFailTime() { return getString(lastFailTime); }

    /**
     * Set the {@code lastFailTime} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#lastFailTime
     */
    public void setLastFailTime(String v) { setString(lastFailTime,v,null); }

    ////////////////////////////////////////////////////////////////
    // Property "lastOkTime"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code lastOkTime} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#getLastOkTime
     * @see com.branonor.supervisor.helper.BDeviceInfo#setLastOkTime
     */
    public static final Property lastOkTime = newProperty(0, BString.DEFAULT,null);

    /**
     * Get the {@code lastOkTime} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#lastOkTime
     */
    public String getLastOkTime() { return getString(lastOkTime); }

    /**
     * Set the {@code lastOkTime} property.
     * @see com.branonor.supervisor.helper.BDeviceInfo#lastOkTime
     */
    public void setLastOkTime(String v) { setString(lastOkTime,v,null); }

  //@formatter:on
  //endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  //region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //@formatter:off

    //region Type

    @Override
    public Type getType() { return TYPE; }
    // Resolved once at class load, and every getType call returns this same instance.
    public static final Type TYPE = Sys.loadType(BDeviceInfo.class);

    //endregion Type

  //@formatter:on
  //endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BDeviceInfo(){}
  // The arguments are in the order deviceName, networkName, status, lastFailTime, lastOkTime,
  // statusEncoded. statusEncoded comes last, after the two times, which is not the order the slots
  // are declared in. Every argument is a plain String, so the compiler cannot catch swapped
  // positions, and callers must match this order exactly.
  public BDeviceInfo(String deviceName, String networkName, String status, String lastFailTime, String lastOkTime, String statusEncoded){
    setDeviceName(deviceName);
    setNetworkName(networkName);
    setStatus(status);

    // The two times are set before statusEncoded only because that follows the argument order. No
    // setter depends on another having run first.
    setLastFailTime(lastFailTime);
    setLastOkTime(lastOkTime);
    setStatusEncoded(statusEncoded);
  }
}
