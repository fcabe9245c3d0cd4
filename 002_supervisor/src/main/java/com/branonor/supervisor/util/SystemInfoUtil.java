/*
 * Static helpers that find a station's platform, system, drivers and supervisor services and turn
 * their properties and action results into the DTOs of this package. getSystemInfoTarget resolves
 * either a local BStation or a remote BNiagaraStation into a SystemInfoTarget, and the other
 * methods then read that target. getPlatformInfo reads system service properties and calls
 * getPlatformMetrics, and getIpNetworkInfo walks the TCP/IP adapter settings. getModuleInfo asks
 * the local module registry, while getRemoteModuleInfo and fetchDevicesInfo invoke actions on the
 * target's supervisor service. Components are leased before they are read, which subscribes them
 * for the given depth and milliseconds.
 */
package com.branonor.supervisor.util;

import com.branonor.supervisor.helper.BDeviceInfo;
import com.branonor.supervisor.helper.BLicenseMetrics;
import com.branonor.supervisor.helper.BModuleInfo;
import com.branonor.supervisor.service.BOasSupervisorService;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.virtual.BNiagaraVirtualDeviceExt;
import com.tridium.sys.Nre;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.baja.naming.SlotPath;
import javax.baja.registry.ModuleInfo;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BInteger;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Sys;
import javax.baja.util.BServiceContainer;
import javax.baja.util.Lexicon;
import javax.baja.virtual.BVirtualComponent;

public class SystemInfoUtil {

  private static final Logger LOG = Logger.getLogger("SystemInfoView");

  /**
   * Supplies the General.infinity text shown for license figures that have no limit.
   */
  public final static Lexicon lex = Lexicon.make("oasSupervisorUtils");

  private SystemInfoUtil() {
  }

  /**
   * Casts the slot value straight to BString, so a missing slot or a value of another type makes
   * this throw instead of returning a default.
   */
  private static String getStringPropertyValue(BComponent parent, String propertyName) {
    return ((BString)parent.get(propertyName)).getString();
  }

  /**
   * Casts to BInteger the same way, so a missing or mistyped slot throws.
   */
  private static int getIntPropertyValue(BComponent parent, String propertyName) {
    return ((BInteger)parent.get(propertyName)).getInt();
  }

  public static PlatformInfoDTO getPlatformInfo(SystemInfoTarget target) {
    BComponent systemPlatformService = target.systemService;
    // Leases the system service to depth 1 for 1000 ms before reading it; getPlatformMetrics
    // leases it again.
    systemPlatformService.lease(1, 1000L);

    String hostId = getStringPropertyValue(systemPlatformService, "hostId");
    // Joins two properties with one space, so vendor "V" and version "9" give "V 9"; the OS string
    // is built the same way.
    String javaVersion = getStringPropertyValue(systemPlatformService, "javaVmVendor") + " " + getStringPropertyValue(systemPlatformService, "javaVmVersion");
    String operationSystem = getStringPropertyValue(systemPlatformService, "osName") + " " + getStringPropertyValue(systemPlatformService, "osVersion");
    String stationName = getStringPropertyValue(systemPlatformService, "stationName");
    String niagaraVersion = getStringPropertyValue(systemPlatformService, "niagaraVersion");
    BAbsTime lastBoot = BAbsTime.make(Nre.bootTime);

    return new PlatformInfoDTO(hostId, javaVersion, operationSystem, stationName, niagaraVersion, lastBoot, getPlatformMetrics(target));
  }

  public static PlatformMetricsDTO getPlatformMetrics(SystemInfoTarget target) {
    BComponent systemPlatformService = target.systemService;
    systemPlatformService.lease(1, 1000L);
    // Integer division by 1024 after reading an int: for example, 8388608 and 2097152 give
    // totalMemory 8192 and freeMemory 2048, so usedMemory is 6144.
    long totalMemory = getIntPropertyValue(systemPlatformService, "totalPhysicalMemory") / 1024;
    long freeMemory = getIntPropertyValue(systemPlatformService, "freePhysicalMemory") / 1024;
    long usedMemory = totalMemory - freeMemory;
    // Continuing the example, 6144 * 100 / 8192 gives 75. A totalMemory of 0 throws
    // ArithmeticException here, and nothing in this method catches it.
    int usedMemoryPercent = (int)((usedMemory * 100L) / totalMemory);
    int currentCpu = getIntPropertyValue(systemPlatformService, "currentCpuUsage");
    int overallCpu = getIntPropertyValue(systemPlatformService, "overallCpuUsage");

    final BComponent supervisorService = target.getSupervisorService();
    // These defaults are the unlimited text with 0 percent. They survive only when a license
    // capacity is reported as -1; the branches below replace them with numbers or "?".
    int usedPointsPercent = 0;
    String globalPointsLimit = lex.get("General.infinity");
    String pointsUsed = lex.get("General.infinity");
    int usedDevicesPercent = 0;
    String globalDevicesLimit = lex.get("General.infinity");
    String devicesUsed = lex.get("General.infinity");

    if (null != supervisorService) {
      try {
        // Invokes the supervisor's retrieveLicenseMetrics action with its default argument and
        // casts the result; any exception thrown along the way lands in the catch below.
        final Action retrieveLicenseMetricsAction = supervisorService.getAction("retrieveLicenseMetrics");
        final BLicenseMetrics metrics = (BLicenseMetrics)supervisorService.invoke(retrieveLicenseMetricsAction, supervisorService.getActionParameterDefault(retrieveLicenseMetricsAction));
        int globalPointsLimitMetric = metrics.getGlobalPointCapacity();
        int pointsUsedMetric = metrics.getGlobalPointUsed();

        // A capacity of -1 leaves the unlimited text and 0 percent in place; any other value is
        // shown with its usage.
        if(globalPointsLimitMetric != -1) {
          globalPointsLimit = "" + globalPointsLimitMetric;
          pointsUsed = "" + pointsUsedMetric;
          // Integer percentage, e.g. 450 of 1000 points gives 45. A limit of 0 throws and is
          // caught below, like a failed action.
          usedPointsPercent = pointsUsedMetric * 100 / globalPointsLimitMetric;
        }
        int globalDeviceLimitMetric = metrics.getGlobalDeviceCapacity();
        int devicesUsedMetric = metrics.getGlobalDeviceUsed();

        if(globalDeviceLimitMetric != -1) {
          globalDevicesLimit = "" + globalDeviceLimitMetric;
          devicesUsed = "" + devicesUsedMetric;
          // Uses the same integer percentage as for points, so 30 of 40 devices gives 75; a device
          // limit of 0 throws into the catch.
          usedDevicesPercent = devicesUsedMetric * 100 / globalDeviceLimitMetric;
        }

      } catch (Exception e) {
        // Figures that could not be read are unknown, "?", not unlimited.
        globalPointsLimit = "?";
        pointsUsed = "?";
        globalDevicesLimit = "?";
        devicesUsed = "?";
      }
    } else {
      // Without a supervisor service the license figures are unknown, and both percentages stay 0.
      globalPointsLimit = "?";
      pointsUsed = "?";
      globalDevicesLimit = "?";
      devicesUsed = "?";
    }

    return new PlatformMetricsDTO(totalMemory, freeMemory, usedMemory, usedMemoryPercent, currentCpu, overallCpu, globalPointsLimit, pointsUsed, usedPointsPercent, globalDevicesLimit, devicesUsed, usedDevicesPercent);
  }


  /**
   * Takes the platform services component itself, not a target, and looks for the TCP/IP service
   * under two slot names; if neither exists, the lease call throws on null.
   */
  public static List<IpNetworkInfoDTO> getIpNetworkInfo(BComponent systemPlatformService) {
    BComponent tcpService = (BComponent)systemPlatformService.get("TcpIpService");
    if (null == tcpService) {
      tcpService = (BComponent)systemPlatformService.get("TcpIpPlatformService");
    }
    // Leases to depth 10 so that the settings and adapter children below are subscribed before
    // they are read.
    tcpService.lease(10, 1000L);
    BComponent settings = (BComponent)tcpService.get("settings");
    BComponent adapters = (BComponent)settings.get("adapters");
    BComponent[] adapterSettings = adapters.getChildComponents();
    // Keeps only children that have an adapterId slot and unescapes each slot name into a readable
    // adapter name. Every property is cast directly, so a missing or mistyped one throws.
    return Arrays.stream(adapterSettings)
        .filter(adapter -> adapter.get("adapterId") != null)
        .map(adapter -> new IpNetworkInfoDTO(
            SlotPath.unescape(adapter.getName()),
            ((BString)adapter.get("ipAddress")).getString(),
            ((BString)adapter.get("mediaAccessControlAddress")).getString(),
            ((BString)adapter.get("subnetMask")).getString(),
            ((BString)adapter.get("defaultGateway")).getString(),
            ((BBoolean)adapter.get("isDhcpEnabled")).getBoolean()))
        .collect(Collectors.toList());
  }

  /**
   * Asks the target's supervisor service for module data, passing the raw modules string. Any
   * failure, including a target with no supervisor service, logs a warning and returns an empty
   * Optional, which callers can tell apart from a present but empty list.
   */
  public static Optional<List<ModuleInfoDTO>> getRemoteModuleInfo(SystemInfoTarget target, String modules) {
    BVector moduleInfoVector = new BVector();
    try {
      final BComponent supervisorService = target.getSupervisorService();
      final Action retrieveModuleInfoAction = supervisorService.getAction("retrieveModuleInfo");
      moduleInfoVector = (BVector)supervisorService.invoke(retrieveModuleInfoAction, BString.make(modules));
    } catch (Exception e) {
      LOG.warning("BOasSupervisor service may not support the action on remote target, consider updating it to newest version");
      return Optional.empty();
    }

    // Only BModuleInfo children of the returned vector are mapped, in vector order.
    List<ModuleInfoDTO> moduleInfo = Arrays.stream(moduleInfoVector.getChildren(BModuleInfo.class))
        .map(mi -> new ModuleInfoDTO(mi.getModulePartName(), mi.getVendor(), mi.getVendorVersion()))
        .collect(Collectors.toList());
    return Optional.of(moduleInfo);
  }

  /**
   * Looks the names up in the registry of the running VM, so it describes only local modules; it
   * always returns a present Optional, which may hold an empty list.
   */
  public static Optional<List<ModuleInfoDTO>> getModuleInfo(String modules) {
    final String[] moduleNames = getModuleNames(modules);
    final List<ModuleInfoDTO> moduleInfos = new ArrayList<>();

    LOG.finest(" modules to look up " + modules);
    LOG.finest(" number of modules  " + moduleNames.length);
    for (String moduleName: moduleNames) {

      LOG.finest(" module to fetch:  " + moduleName);

      try {
        // One name can match several module parts, and each part becomes its own DTO.
        final ModuleInfo[] moduleInfo = Sys.getRegistry().getModules(moduleName);
        for (ModuleInfo module : moduleInfo) {
          String modulePartName = module.getModulePartName();
          String version = module.getVendorVersion().toString();
          String vendor = module.getVendor();
          ModuleInfoDTO moduleInfoDTO = new ModuleInfoDTO(modulePartName, vendor, version);
          LOG.finest("found module " + moduleInfoDTO);
          moduleInfos.add(moduleInfoDTO);
        }
      } catch (Exception e) {
        // A name that fails is logged and skipped, and the remaining names are still looked up.
        LOG.warning(" could not fetch module info for " + moduleName);

      }
    }

    return Optional.of(moduleInfos);
  }

  /**
   * Removes all whitespace and splits on commas, so " alarm, web ,control" gives alarm, web and
   * control. An empty input yields one empty name, and split drops trailing commas.
   */
  private static String[] getModuleNames(String modules) {
    return modules.replaceAll("\\s+", "").split(",");
  }


  /**
   * Returns null for any component that is neither a BNiagaraStation nor a BStation, and for a
   * remote station that is disabled, down, in fault or stale.
   */
  public static SystemInfoTarget getSystemInfoTarget(BComponent comp) {
    BComponent systemService = null;
    BComponent platformService = null;
    BComponent oasSupervisorService = null;
    BComponent drivers = null;

    comp.lease(10, 1000L);

    if (comp instanceof BNiagaraStation) {
      BNiagaraStation remoteStation = (BNiagaraStation)comp;
      final BStatus status = remoteStation.getStatus();
      if (status.isDisabled() || status.isDown() || status.isFault() || status.isStale()) {
        return null;
      }

      // Each level of the remote virtual tree has its slots loaded and is leased before its
      // children are fetched by name. A missing Services, PlatformServices or SystemService slot
      // makes the next call throw on null.
      BNiagaraVirtualDeviceExt virtualDeviceExt = remoteStation.getVirtual();
      BVirtualComponent root = virtualDeviceExt.getRootComponent();
      root.loadSlots();
      root.lease(1, 1000L);
      virtualDeviceExt.loadSlots();
      virtualDeviceExt.lease(1, 1000L);
      BComponent services = (BComponent)root.get("Services");
      services.loadSlots();
      services.lease(1, 1000L);
      platformService = (BComponent)services.get("PlatformServices");
      platformService.loadSlots();
      platformService.lease(1, 1000L);
      systemService = (BComponent)platformService.get("SystemService");
      systemService.loadSlots();
      systemService.lease(1, 1000L);
      // Drivers is fetched without loading or leasing its slots.
      drivers = (BComponent)root.get("Drivers");

      // On a remote station the supervisor is found by the slot name OasSupervisorService; if it
      // is absent, the target is built without one.
      oasSupervisorService = (BComponent)services.get("OasSupervisorService");
      if(null != oasSupervisorService) {
        oasSupervisorService.loadSlots();
        oasSupervisorService.lease(1, 1000L);
        return new SystemInfoTarget(remoteStation, platformService, systemService, drivers, oasSupervisorService);
      } else {
        return new SystemInfoTarget(remoteStation, platformService, systemService, drivers);
      }
    }

    if (comp instanceof BStation) {
      BStation localStation = (BStation)comp;
      BServiceContainer services = localStation.getServices();
      platformService = (BComponent)services.get("PlatformServices");
      // On a local station the supervisor is found by type instead, and the first matching child
      // is used.
      BComponent[] oasSupervisorServices = services.getChildren(BOasSupervisorService.class);
      if (oasSupervisorServices.length != 0) {
        oasSupervisorService = oasSupervisorServices[0];
      }
      systemService = (BComponent)platformService.get("SystemService");
      comp.lease(10, 1000L);
      drivers = (BComponent)localStation.get("Drivers");

      if (null != oasSupervisorService) {
        return new SystemInfoTarget(platformService, systemService, drivers, oasSupervisorService);
      }

      return new SystemInfoTarget(platformService, systemService, drivers);
    }
    return null;
  }

  /**
   * Invokes the supervisor's retrieveDevicesInfo action with its default argument. Any failure,
   * including a target with no supervisor service, prints the stack trace, logs a warning and
   * returns an empty list, so callers cannot tell it apart from a target with no devices.
   */
  public static List<DevicesInfoDTO> fetchDevicesInfo(SystemInfoTarget target) {
    BVector devicesInfoVector = new BVector();
    try {
      final BComponent supervisorService = target.getSupervisorService();
      final Action retrieveDevicesInfoAction = supervisorService.getAction("retrieveDevicesInfo");

      devicesInfoVector = (BVector) supervisorService.invoke(
          retrieveDevicesInfoAction,
          supervisorService.getActionParameterDefault(retrieveDevicesInfoAction)
      );
    } catch (Exception e) {
      e.printStackTrace();
      LOG.warning("BOasSupervisor service may not support the action on remote target, consider updating it to newest version");
      return new ArrayList<>();
    }

    // Only BDeviceInfo children are mapped, in vector order.
    return Arrays.stream(devicesInfoVector.getChildren(BDeviceInfo.class))
        .map(
            deviceInfo -> new DevicesInfoDTO(
                deviceInfo.getNetworkName(),
                deviceInfo.getDeviceName(),
                deviceInfo.getStatus(),
                deviceInfo.getLastOkTime(),
                deviceInfo.getLastFailTime(),
                deviceInfo.getStatusEncoded()
            )
        )
        .collect(Collectors.toList());
  }
}
