// Stand-in of the Niagara Framework host class com.tridium.platform.BSystemPlatformService: this
// machine's and JVM's facts, read anew when started and on each lease.
package com.tridium.platform;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BSystemPlatformService extends BComponent
{
  private static final int RO = Flags.READONLY | Flags.TRANSIENT;
  public static final Property hostId = newProperty(RO, "", null);
  public static final Property stationName = newProperty(RO, "", null);
  public static final Property niagaraVersion = newProperty(RO, "", null);
  public static final Property javaVmVendor = newProperty(RO, "", null);
  public static final Property javaVmVersion = newProperty(RO, "", null);
  public static final Property osName = newProperty(RO, "", null);
  public static final Property osVersion = newProperty(RO, "", null);
  public static final Property totalPhysicalMemory = newProperty(RO, 0, null);
  public static final Property freePhysicalMemory = newProperty(RO, 0, null);
  public static final Property currentCpuUsage = newProperty(RO, 0, null);
  public static final Property overallCpuUsage = newProperty(RO, 0, null);

  @Override public void started() throws Exception { update(); }

  @Override public void lease(int depth, long millis) { update(); }

  /** Memory in KB, CPU in percent: now (system) and overall (this process since its start). */
  public void update()
  {
    com.sun.management.OperatingSystemMXBean os = (com.sun.management.OperatingSystemMXBean)ManagementFactory.getOperatingSystemMXBean();
    BStation station = getStation();
    setString(hostId, readHostId(), null);
    setString(stationName, station == null ? "" : station.getStationName(), null);
    // The version is a fixed text here, while the platform's own service reports the installed
    // Niagara version.
    setString(niagaraVersion, "4 (stand-in)", null);
    setString(javaVmVendor, System.getProperty("java.vm.vendor"), null);
    setString(javaVmVersion, System.getProperty("java.vm.version"), null);
    setString(osName, System.getProperty("os.name"), null);
    setString(osVersion, System.getProperty("os.version"), null);
    setInt(totalPhysicalMemory, (int)(os.getTotalMemorySize() / 1024), null);
    setInt(freePhysicalMemory, (int)(os.getFreeMemorySize() / 1024), null);
    setInt(currentCpuUsage, (int)Math.round(Math.max(0, os.getCpuLoad()) * 100), null);
    long upNanos = ManagementFactory.getRuntimeMXBean().getUptime() * 1_000_000L;
    setInt(overallCpuUsage, upNanos <= 0 ? 0 : (int)Math.round(100.0 * os.getProcessCpuTime() / upNanos / os.getAvailableProcessors()), null);
  }

  private static String readHostId()
  {
    try
    {
      return new String(Files.readAllBytes(Paths.get("/etc/machine-id"))).trim();
    }
    catch (Exception e)
    {
      try { return InetAddress.getLocalHost().getHostName(); } catch (Exception e2) { return "unknown"; }
    }
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSystemPlatformService.class);
}
