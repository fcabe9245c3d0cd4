/*
 * Carries one device's details: its network and device names, status, last ok and last fail times
 * and an encoded status, all as strings in public final fields with matching getters.
 * fetchDevicesInfo in SystemInfoUtil builds one from each BDeviceInfo child returned by the
 * supervisor's retrieveDevicesInfo action.
 */
package com.branonor.supervisor.util;

public class DevicesInfoDTO {

  public final String networkName;
  public final String deviceName;
  public final String status;
  public final String lastOkTime;
  public final String lastFailTime;
  public final String statusEncoded;

  public DevicesInfoDTO(String networkName, String deviceName, String status, String lastOkTime, String lastFailTime, String statusEncoded) {
    super();
    this.networkName = networkName;
    this.deviceName = deviceName;
    this.status = status;
    this.lastOkTime = lastOkTime;
    this.lastFailTime = lastFailTime;
    this.statusEncoded = statusEncoded;
  }

  public String getNetworkName() {
    return networkName;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public String getStatus() {
    return status;
  }

  public String getLastOkTime() {
    return lastOkTime;
  }

  public String getLastFailTime() {
    return lastFailTime;
  }

  public String getStatusEncoded() {
    return statusEncoded;
  }
}
