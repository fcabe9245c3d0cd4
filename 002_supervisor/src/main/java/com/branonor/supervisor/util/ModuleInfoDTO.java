/*
 * Describes one module part, found in the local registry or returned by a remote supervisor, as
 * part name, vendor and version text.
 */
package com.branonor.supervisor.util;

public class ModuleInfoDTO {

  public final String modulePartName;
  public final String vendor;
  public final String version;

  public ModuleInfoDTO(String modulePartName, String vendor, String version) {
    this.modulePartName = modulePartName;
    this.vendor = vendor;
    this.version = version;
  }

  public String getModulePartName() {
    return modulePartName;
  }

  public String getVendor() {
    return vendor;
  }

  public String getVersion() {
    return version;
  }

  /**
   * getModuleInfo uses this when it logs each module it finds at finest level.
   */
  @Override
  public String toString() {
    return "ModuleInfoDTO [modulePartName=" + modulePartName + ", vendor=" + vendor + ", version=" + version + "]";
  }

}
