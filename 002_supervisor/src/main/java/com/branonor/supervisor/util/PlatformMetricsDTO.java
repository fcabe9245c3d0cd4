/*
 * Holds the usage figures computed by SystemInfoUtil.getPlatformMetrics: memory totals, CPU usage,
 * and license capacity and use for points and for devices, each with a whole-number percentage.
 */
package com.branonor.supervisor.util;

public class PlatformMetricsDTO {

  /**
   * Memory values are the system service's physical memory properties divided by 1024 with integer
   * division, and usedMemory is total minus free.
   */
  public final long totalMemory;
  public final long freeMemory;
  public final long usedMemory;
  public final int usedMemoryPercent;
  public final int currentCpu;
  public final int overallCpu;
  /**
   * Limits and counts are strings because each holds either a number, the lexicon's
   * General.infinity text when the license reports a capacity of -1, or "?" when the figures could
   * not be read. When the capacity is -1 or there is no supervisor service, the matching
   * percentage is 0.
   */
  public final String globalPointsLimit;
  public final String pointsUsed;
  public final int usedPointsPercent;
  public final String globalDeviceLimit;
  public final String devicesUsed;
  public final int usedDevicesPercent;

  public PlatformMetricsDTO(long totalMemory, long freeMemory, long usedMemory, int usedMemoryPercent, int currentCpu, int overallCpu, String globalPointsLimit, String pointsUsed, int usedPointsPercent, String globalDeviceLimit, String devicesUsed, int usedDevicesPercent) {
    super();
    this.totalMemory = totalMemory;
    this.freeMemory = freeMemory;
    this.usedMemory = usedMemory;
    this.usedMemoryPercent = usedMemoryPercent;
    this.currentCpu = currentCpu;
    this.overallCpu = overallCpu;
    this.globalPointsLimit = globalPointsLimit;
    this.pointsUsed = pointsUsed;
    this.usedPointsPercent = usedPointsPercent;
    this.globalDeviceLimit = globalDeviceLimit;
    this.devicesUsed = devicesUsed;
    this.usedDevicesPercent = usedDevicesPercent;
  }

  public long getTotalMemory() {
    return totalMemory;
  }

  public long getFreeMemory() {
    return freeMemory;
  }

  public long getUsedMemory() {
    return usedMemory;
  }

  public int getUsedMemoryPercent() {
    return usedMemoryPercent;
  }

  public int getCurrentCpu() {
    return currentCpu;
  }

  public int getOverallCpu() {
    return overallCpu;
  }

  public String getGlobalPointsLimit() {
    return globalPointsLimit;
  }

  public String getPointsUsed() {
    return pointsUsed;
  }

  public int getUsedPointsPercent() {
    return usedPointsPercent;
  }

  public String getGlobalDeviceLimit() {
    return globalDeviceLimit;
  }

  public String getDevicesUsed() {
    return devicesUsed;
  }

  public int getUsedDevicesPercent() {
    return usedDevicesPercent;
  }

}
