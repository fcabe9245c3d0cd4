// Stand-in of the Niagara Framework host class javax.baja.registry.ModuleInfo: only the members this module calls.
package javax.baja.registry;

import javax.baja.nre.util.Version;

public class ModuleInfo
{
  private final String name;
  private final String part;
  private final String vendor;
  private final Version vendorVersion;
  final String base;

  ModuleInfo(String name, String part, String vendor, Version vendorVersion, String base)
  {
    this.name = name;
    this.part = part;
    this.vendor = vendor;
    this.vendorVersion = vendorVersion;
    this.base = base;
  }

  public String getModuleName() { return name; }
  public String getModulePartName() { return part.isEmpty() ? name : name + '-' + part; }
  public String getVendor() { return vendor; }
  public Version getVendorVersion() { return vendorVersion; }
}
