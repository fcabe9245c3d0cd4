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
 * Plain value struct describing one module: its part name, its vendor version string and its
 * vendor. All three are BString values that default to BString.DEFAULT. The version is kept as an
 * opaque string, not a parsed version, so nothing here can order or compare two versions.
 */
@NiagaraType

@NiagaraProperties({
                     @NiagaraProperty(
                             name = "modulePartName",
                             type = "BString",
                             defaultValue = "BString.DEFAULT"
                     ),
                     @NiagaraProperty(
                             name = "vendorVersion",
                             type = "BString",
                             defaultValue = "BString.DEFAULT"
                     ),
                     @NiagaraProperty(
                             name = "vendor",
                             type = "BString",
                             defaultValue = "BString.DEFAULT"
                     )
             }
)
public class BModuleInfo
        extends BStruct
{

  //region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //@formatter:off

    ////////////////////////////////////////////////////////////////
    // Property "modulePartName"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code modulePartName} property.
     * @see com.branonor.supervisor.helper.BModuleInfo#getModulePartName
     * @see com.branonor.supervisor.helper.BModuleInfo#setModulePartName
     */
    public static final Property modulePartName = newProperty(0, BString.DEFAULT,null);

    /**
     * Get the {@code modulePartName} property.
     * @see com.branonor.supervisor.helper.BModuleInfo#modulePartName
     */
    public String getModulePartName() { return getString(modulePartName); }

    /**
     * Set the {@code modulePartName} property.
     * @see com.branonor.supervisor.helper.BModuleInfo#modulePartName
     */
    public void setModulePartName(String v) { setString(modulePartName,v,null); }

    ////////////////////////////////////////////////////////////////
    // Property "vendorVersion"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code vendorVersion} property.
     * @see com.branonor.supervisor.helper.BModuleInfo#getVendorVersion
     * @see com.branonor.supervisor.helper.BModuleInfo#setVendorVersion
     */
    public static final Property vendorVersion = newProperty(0, BString.DEFAULT,null);

    /**
     * Get the {@code vendorVersion} property.
     * @see com.branonor.supervisor.helper.BModuleInfo#vendorVersion
     */
    public String getVendorVersion() { return getString(vendorVersion); }

    /**
     * Set the {@code vendorVersion} property.
     * @see com.branonor.supervisor.helper.BModuleInfo#vendorVersion
     */
    public void setVendorVersion(String v) { setString(vendorVersion,v,null); }

    ////////////////////////////////////////////////////////////////
    // Property "vendor"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code vendor} property.
     * @see com.branonor.supervisor.helper.BModuleInfo#getVendor
     * @see com.branonor.supervisor.helper.BModuleInfo#setVendor
     */
    public static final Property vendor = newProperty(0, BString.DEFAULT,null);

    /**
     * Get the {@code vendor} property.
     * @see com.branonor.supervisor.helper.BModuleInfo#vendor
     */
    public String getVendor() { return getString(vendor); }

    /**
     * Set the {@code vendor} property.
     * @see com.branonor.supervisor.helper.BModuleInfo#vendor
     */
    public void setVendor(String v) { setString(vendor,v,null); }

  //@formatter:on
  //endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  //region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //@formatter:off

    //region Type

    @Override
    public Type getType() { return TYPE; }
    // Resolved once when the class loads.
    public static final Type TYPE = Sys.loadType(BModuleInfo.class);

    //endregion Type

  //@formatter:on
  //endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BModuleInfo(){}
  // The arguments are in the same order as the slots: part name, vendor version, vendor. All three
  // are Strings, so the compiler cannot catch swapped positions.
  public BModuleInfo(String modulePartName, String vendorVersion, String vendor){
    setModulePartName(modulePartName);
    setVendorVersion(vendorVersion);
    setVendor(vendor);

  }
}
