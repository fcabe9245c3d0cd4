/*
 * Runs the supervisor service on an example station built in a JUnit temporary folder, with a
 * fresh station for each test that is closed afterwards. The tests cover what start does to an
 * upgraded station and how the licence check faults the service. They also cover how the alarm
 * summary follows the selected alarm classes, and what the report actions, trend favourites,
 * breadcrumbs and system info calls return for local and remote stations. Each test reads the
 * service's state straight after acting on it, except the heartbeat check, which sleeps first.
 */
package com.branonor.supervisor.service;

import static org.junit.jupiter.api.Assertions.*;

import com.branonor.supervisor.ExampleStation;
import com.branonor.supervisor.helper.BDeviceInfo;
import com.branonor.supervisor.helper.BLicenseMetrics;
import com.branonor.supervisor.helper.BModuleInfo;
import com.branonor.supervisor.navigation.BOasSupervisorNavigation;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.baja.alarm.BAlarmClass;
import javax.baja.alarm.BAlarmService;
import javax.baja.driver.BDevice;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatus;
import javax.baja.security.BPermissions;
import javax.baja.security.PermissionException;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BasicContext;
import javax.baja.sys.BString;
import javax.baja.sys.BehindLicence;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.Lexicon;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BOasSupervisorServiceTest
{
  /**
   * JUnit gives each test a new empty directory, and the station's home files live under it, so no
   * test sees favourites or charts stored by another.
   */
  @TempDir Path tmp;
  /**
   * Each test sets this when it creates its station; it stays null only if a test fails before
   * that, which is why stop checks it.
   */
  ExampleStation ex;

  /**
   * Runs after every test, passed or failed, so a station left running cannot affect the next
   * test.
   */
  @AfterEach void stop() { if (ex != null) ex.close(); }

  @Test
  void startPreparesTheStation() throws Exception
  {
    // favourites stored before the upgrade: one resolvable entry, one that no longer resolves
    Path fav = Files.createDirectories(tmp.resolve("home/oasSupervisorUtils")).resolve("usersFavorites.json");
    // Stored favourites hold one user, admin, with two page entries; only MainMeter resolves in
    // the example station, so after start exactly one entry should remain.
    Files.write(fav, ("{\"favorites\":{\"children\":[{\"user\":\"admin\",\"children\":["
      + "{\"name\":\"meter\",\"url\":\"/ord/station:|slot:/Points/MainMeter\"},"
      + "{\"name\":\"gone\",\"url\":\"/ord/station:|slot:/Points/Gone\"}]}]}}").getBytes(StandardCharsets.UTF_8));
    // The hook edits the bog text before the station loads: it renames the navigation slot to
    // OldNavigation and appends csvFormat and statistics after alarmClasses, so the service starts
    // with both extra properties present.
    ex = new ExampleStation(tmp, bog -> bog
      .replace("<p n=\"OasSupervisorNavigation\" t=", "<p n=\"OldNavigation\" t=")
      .replace("<p n=\"alarmClasses\" v=\"defaultAlarmClass,HighPriority\"/>",
        "<p n=\"alarmClasses\" v=\"defaultAlarmClass,HighPriority\"/><p n=\"csvFormat\" t=\"baja:String\" v=\"x\"/><p n=\"statistics\" t=\"baja:Boolean\" v=\"true\"/>"));
    BOasSupervisorService service = ex.service();

    // Start must have put the navigation back under OasSupervisorNavigation, although the bog
    // stores it as OldNavigation.
    assertTrue(ex.get("station:|slot:/OasSupervisorNavigation") instanceof BOasSupervisorNavigation);
    // Both appended properties are removed at start, so get returns null for each.
    assertNull(service.get("csvFormat"));
    assertNull(service.get("statistics"));
    // The path favorites.children[0].children is admin's folder, the same path the file was
    // written with.
    JSONArray entries = new JSONObject(new String(Files.readAllBytes(fav), StandardCharsets.UTF_8))
      .getJSONObject("favorites").getJSONArray("children").getJSONObject(0).getJSONArray("children");
    assertEquals(1, entries.length());
    // The surviving entry now carries the live MainMeter component's handle as its id.
    assertEquals(ex.get("station:|slot:/Points/MainMeter").getHandle(), entries.getJSONObject(0).get("id"));
    assertTrue(service.getInAlarm(), "defaultAlarmClass has an alarm");
    assertEquals("Workstation", service.getHostModel());
    // The 1200 ms sleep gives the service time to refresh its timestamp; the later read must be
    // strictly after the first.
    BAbsTime first = service.getCurrentTimestamp();
    Thread.sleep(1200);
    assertTrue(service.getCurrentTimestamp().isAfter(first), "heartbeat advances");
  }

  @Test
  void licenceServerRefusesSoServiceFaults() throws Exception
  {
    // With the bog unchanged, the licence check at start refuses, so the service comes up faulted
    // and disabled.
    ex = new ExampleStation(tmp);
    BOasSupervisorService service = ex.service();
    // The expected cause comes from the module lexicon key License.Missing, so the test follows
    // whatever text the lexicon holds.
    String missing = Lexicon.make("oasSupervisorUtils").getText("License.Missing");
    assertEquals(BStatus.fault, service.getStatus());
    assertFalse(service.getEnabled());
    assertEquals(missing, service.getFaultCause());

    // Enabling again reruns the check: the service switches itself off again, and the cause keeps
    // the single text instead of gaining a second copy.
    service.setEnabled(true);
    assertEquals(BStatus.fault, service.getStatus());
    assertFalse(service.getEnabled());
    assertEquals(missing, service.getFaultCause(), "the text is not repeated");
  }

  @Test
  void alarmSummaryFollowsSelectedClasses() throws Exception
  {
    ex = new ExampleStation(tmp);
    BOasSupervisorService service = ex.service();
    BAlarmService alarms = (BAlarmService)ex.get("station:|slot:/Services/AlarmService");
    BAlarmClass def = (BAlarmClass)alarms.get("defaultAlarmClass");
    BAlarmClass high = (BAlarmClass)alarms.get("HighPriority");
    // At start defaultAlarmClass has unacked alarms, so the summary is already true.
    assertTrue(service.getUnackedAlarm());

    // Clearing both counts on defaultAlarmClass makes both flags false, so HighPriority starts
    // with zero counts as well.
    def.setInAlarmCount(0);
    def.setUnackedAlarmCount(0);
    assertFalse(service.getInAlarm());
    assertFalse(service.getUnackedAlarm());
    // The summary reacts to a count change without any call on the service, so the service follows
    // each selected class's counts.
    high.setUnackedAlarmCount(2);
    assertTrue(service.getUnackedAlarm());

    // With only defaultAlarmClass selected, HighPriority's 2 unacked no longer count, and its
    // later change to 3 in alarm is ignored.
    service.setAlarmClasses("defaultAlarmClass");
    assertFalse(service.getUnackedAlarm(), "HighPriority no longer counts");
    high.setInAlarmCount(3);
    assertFalse(service.getInAlarm(), "HighPriority is no longer subscribed");

    service.setAlarmClasses("defaultAlarmClass,HighPriority");
    // Removing a selected class from AlarmService also removes its name from the service's
    // alarmClasses.
    alarms.remove("HighPriority");
    assertEquals("defaultAlarmClass", service.getAlarmClasses());

    // A name can be selected before its class exists; once Other is added, it is followed, so its
    // count of 5 sets inAlarm.
    service.setAlarmClasses("defaultAlarmClass,Other");
    BAlarmClass other = new BAlarmClass();
    alarms.add("Other", other);
    other.setInAlarmCount(5);
    assertTrue(service.getInAlarm(), "a newly added selected class is subscribed");
    // Adding and removing a plain String slot leaves the selection unchanged; only the removal of
    // alarm class slots edits it.
    alarms.add("note", BString.make("x"));
    alarms.remove("note");
    assertEquals("defaultAlarmClass,Other", service.getAlarmClasses(), "removing a non-class slot changes nothing");
  }

  @Test
  void actionsReportLicenceMetricsModulesAndDevices() throws Exception
  {
    ex = new ExampleStation(tmp);
    BOasSupervisorService service = ex.service();

    // The example station reports 3 devices in use and a capacity of -1.
    BLicenseMetrics metrics = service.retrieveLicenseMetrics();
    assertEquals(3, metrics.getGlobalDeviceUsed());
    assertEquals(-1, metrics.getGlobalDeviceCapacity());

    // The unknown name after the comma does not make the action fail; the test requires only that
    // the first result is the oasSupervisorUtils-rt part with its vendor and version.
    BModuleInfo[] modules = service.retrieveModuleInfo(BString.make("oasSupervisorUtils, noSuchModule")).getChildren(BModuleInfo.class);
    assertTrue(modules.length >= 1);
    assertEquals("oasSupervisorUtils-rt", modules[0].getModulePartName());
    assertEquals("ProSystems", modules[0].getVendor());
    assertEquals("1.0.0", modules[0].getVendorVersion());

    // Index 1 is the Modbus chiller, named by its path below its network (Floor2/Chiller); its
    // last fail time is the device health's time as a string.
    BDeviceInfo[] devices = service.retrieveDevicesInfo().getChildren(BDeviceInfo.class);
    BDeviceInfo chiller = devices[1];
    BDevice real = (BDevice)ex.get("station:|slot:/Drivers/ModbusNetwork/Floor2/Chiller");
    assertEquals("Floor2/Chiller", chiller.getDeviceName());
    assertEquals("ModbusNetwork", chiller.getNetworkName());
    assertEquals("{down}", chiller.getStatus());
    assertEquals(real.getHealth().getLastFailTime().toString(), chiller.getLastFailTime());
    assertEquals("RemoteStation", devices[2].getDeviceName());
  }

  @Test
  void trendFavouritesAreAddedOnceAndRemoved() throws Exception
  {
    ex = new ExampleStation(tmp);
    BOasSupervisorService service = ex.service();
    // The licence check faults the service at start, so it is brought back to ok and enabled
    // before the favourites actions run.
    BehindLicence.restore(service);
    BOasSupervisorNavigation nav = (BOasSupervisorNavigation)ex.get("station:|slot:/OasSupervisorNavigation");
    // The request names the user, the chart content as text, and the chart file path relative to
    // charts.
    String add = new JSONObject().put("currentUser", "admin").put("trendString", "{\"histories\":[\"/example/Temp\"]}")
      .put("fileName", "Trends/Main Hall.chart").toString();

    // The same request is sent twice: the chart file holds the trendString text, and admin ends up
    // with a single favourite. The space in the name is escaped as $20 in both the file name and
    // the favourite.
    service.addToTrendsFavorites(BString.make(add));
    service.addToTrendsFavorites(BString.make(add));
    assertEquals("{\"histories\":[\"/example/Temp\"]}", Files.readString(ex.file("charts/Trends/Main$20Hall.chart")));
    JSONArray favs = new JSONObject(nav.getTrendFavorites(BString.make("admin")).getString())
      .getJSONObject("favorites").getJSONArray("children").getJSONObject(0).getJSONArray("children");
    assertEquals(1, favs.length());
    assertEquals("Trends/Main$20Hall.chart", favs.getJSONObject(0).getString("name"));
    // The url is the file ord under charts, prefixed with /ord/.
    assertEquals("/ord/station:|file:^charts/Trends/Main$20Hall.chart", favs.getJSONObject(0).getString("url"));
    // Trend favourites are kept apart from the page favourites file, which contains no Main after
    // the add.
    assertTrue(new JSONObject(Files.readString(ex.file("oasSupervisorUtils/usersFavorites.json"))).toString().indexOf("Main") < 0,
      "page favourites are untouched");

    // Removal is given the escaped name as stored in the favourite, and it leaves admin's folder
    // empty.
    service.removeFromTrendsFavorites(BString.make(new JSONObject().put("currentUser", "admin").put("fileName", "Trends/Main$20Hall.chart").toString()));
    favs = new JSONObject(nav.getTrendFavorites(BString.make("admin")).getString())
      .getJSONObject("favorites").getJSONArray("children").getJSONObject(0).getJSONArray("children");
    assertEquals(0, favs.length());
  }

  @Test
  void breadcrumbsNameShortcutOrPath() throws Exception
  {
    ex = new ExampleStation(tmp);
    BOasSupervisorService service = ex.service();

    // An ord for the alarm console view gives a single crumb, named with the alarms view config
    // title instead of any part of the path.
    JSONArray shortcut = new JSONArray(service.getBreadcrumbs(BOrd.make("station:|slot:/Services/AlarmService/ConsoleRecipient|view:alarm:AlarmUxConsole")).getString());
    assertEquals(1, shortcut.length());
    assertEquals(service.getViewConfig().getAlarmsCfg().getTitle(), shortcut.getJSONObject(0).getString("name"));

    // The new navigation element's slot name carries an escaped space.
    ex.get("station:|slot:/OasSupervisorNavigation/Root").add("Main$20Hall", new com.branonor.supervisor.navigation.BOasSupervisorNavigationElement());
    // A navigation ord gives one crumb for each element below OasSupervisorNavigation: Root with
    // its /ord? url, then the new element with its name unescaped to Main Hall.
    JSONArray path = new JSONArray(service.getBreadcrumbs(BOrd.make("station:|slot:/OasSupervisorNavigation/Root/Main$20Hall")).getString());
    assertEquals(2, path.length());
    assertEquals("Root", path.getJSONObject(0).getString("name"));
    assertEquals("/ord?station:|slot:/OasSupervisorNavigation/Root", path.getJSONObject(0).getString("url"));
    assertEquals("Main Hall", path.getJSONObject(1).getString("name"));
  }

  @Test
  void systemInfoForLocalAndRemoteStation() throws Exception
  {
    ex = new ExampleStation(tmp);
    BOasSupervisorService service = ex.service();
    // RemoteStation is the example's second station, whose platform info reports stationName
    // remote.
    String remote = "station:|slot:/Drivers/NiagaraNetwork/RemoteStation";

    // Called with a null context, local info has the station name, the operating system built from
    // the JVM's os.name and os.version, and memory metrics.
    JSONObject local = new JSONObject(service.getPlatformInfo("station:|slot:/", null).getString());
    assertEquals("example", local.getString("stationName"));
    assertEquals(System.getProperty("os.name") + " " + System.getProperty("os.version"), local.getString("operationSystem"));
    assertTrue(local.getJSONObject("metrics").getLong("totalMemory") > 0);
    assertEquals("remote", new JSONObject(service.getPlatformInfo(remote, null).getString()).getString("stationName"));
    assertEquals("oasSupervisorUtils-rt", new JSONArray(service.getModuleInfo(remote, "oasSupervisorUtils", null).getString()).getJSONObject(0).getString("modulePartName"));
    assertEquals("AirHandler", new JSONArray(service.getDevicesInfo(remote, null).getString()).getJSONObject(0).getString("deviceName"));
    // Network info has one entry for each interface that is up and not loopback; the expected
    // count is taken the same way, and an interface whose state cannot be read is left out.
    assertEquals(java.net.NetworkInterface.networkInterfaces().filter(n -> { try { return n.isUp() && !n.isLoopback(); } catch (Exception e) { return false; } }).count(),
      new JSONArray(service.getNetworkInfo("station:|slot:/", null).getString()).length());

    // The permissionsMap key is the slot path with each slash escaped as $2f, and it gives
    // operator no permissions on RemoteStation.
    BUser operator = BUserService.getService().getUser("operator");
    ((BComponent)operator.get("permissionsMap")).add("$2fDrivers$2fNiagaraNetwork$2fRemoteStation", BPermissions.none);
    BasicContext asOperator = new BasicContext(operator);
    // As operator, platform info for the remote station throws PermissionException, device info
    // returns an empty object, and the local station stays readable.
    assertThrows(PermissionException.class, () -> service.getPlatformInfo(remote, asOperator), "the caller may not read the station");
    assertEquals("{}", service.getDevicesInfo(remote, asOperator).getString());
    assertEquals("example", new JSONObject(service.getPlatformInfo("station:|slot:/", asOperator).getString()).getString("stationName"));

    ((BDevice)ex.get(remote)).setEnabled(false);
    // After the remote device is disabled, platform and device info give an empty object, and
    // module info gives an object with an error key.
    assertEquals("{}", service.getPlatformInfo(remote, null).getString());
    assertEquals("{}", service.getDevicesInfo(remote, null).getString());
    assertTrue(new JSONObject(service.getModuleInfo(remote, "oasSupervisorUtils", null).getString()).has("error"));
  }
}
