// Stand-in of the Niagara Framework host class com.tridium.sys.metrics.Metrics: points and devices
// counted in the running station. Limits come from the licence, which the stand-in never grants:
// -1 means no limit is known.
package com.tridium.sys.metrics;

import javax.baja.driver.BDevice;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;

public final class Metrics
{
  private Metrics() {}

  public static int getGlobalPointsLimit() { return -1; }
  public static int getGlobalDevicesLimit() { return -1; }

  /** Components with an {@code out} value, the station's points. */
  public static int getGlobalPointsUsed() { return count(Sys.getStation(), false); }

  public static int getGlobalDevicesUsed() { return count(Sys.getStation(), true); }

  private static int count(BComponent c, boolean devices)
  {
    if (c == null) return 0;
    int n = devices ? (c instanceof BDevice ? 1 : 0) : (c.getProperty("out") != null ? 1 : 0);
    for (BComponent kid : c.getChildComponents()) n += count(kid, devices);
    return n;
  }
}
