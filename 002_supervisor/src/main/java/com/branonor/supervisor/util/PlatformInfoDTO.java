/*
 * Bundles the descriptive platform facts read by SystemInfoUtil.getPlatformInfo (host id, Java and
 * OS strings, station name and Niagara version) with the boot time and a PlatformMetricsDTO of
 * usage figures.
 */
package com.branonor.supervisor.util;

import javax.baja.sys.BAbsTime;

public class PlatformInfoDTO {

  public final String hostId;
  public final String javaVersion;
  public final String operationSystem;
  public final String stationName;
  public final String niagaraVersion;
  /**
   * Built from Nre.bootTime of the virtual machine running this code, not read from the target's
   * system service, so it holds the local boot time even for a remote target.
   */
  public final BAbsTime lastBoot;
  public final PlatformMetricsDTO metrics;

  public PlatformInfoDTO(String hostId, String javaVersion, String operationSystem, String stationName, String niagaraVersion, BAbsTime lastBoot, PlatformMetricsDTO metrics) {
    super();
    this.hostId = hostId;
    this.javaVersion = javaVersion;
    this.operationSystem = operationSystem;
    this.stationName = stationName;
    this.niagaraVersion = niagaraVersion;
    this.lastBoot = lastBoot;
    this.metrics = metrics;
  }

  public String getHostId() {
    return hostId;
  }

  public String getJavaVersion() {
    return javaVersion;
  }

  public String getOperationSystem() {
    return operationSystem;
  }

  public String getStationName() {
    return stationName;
  }

  public String getNiagaraVersion() {
    return niagaraVersion;
  }

  public BAbsTime getLastBoot() {
    return lastBoot;
  }

  public PlatformMetricsDTO getMetrics() {
    return metrics;
  }
}
