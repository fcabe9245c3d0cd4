/*
 * Tests several config components of the supervisor service. It covers the maintenance-mode timer
 * and its effect on the email service, maintenance state found at boot, button style defaults and
 * JSON, alarm console columns written per user, start-ord growth, and the enums and shortcut
 * flags. Stations come from ExampleStation; stop() closes one only if the test booted it, since
 * some tests need no station.
 */
package com.branonor.supervisor.comp;

import static org.junit.jupiter.api.Assertions.*;

import com.branonor.supervisor.ExampleStation;
import com.branonor.supervisor.util.BOasPermissionsEnum;
import com.tridium.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.baja.email.BEmailService;
import javax.baja.gx.BBrush;
import javax.baja.gx.BFont;
import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Flags;
import javax.baja.sys.InvalidEnumException;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigComponentsTest
{
  @TempDir Path tmp;
  ExampleStation ex;

  @AfterEach void stop() { if (ex != null) ex.close(); }

  @Test
  void maintenanceModeTimesOutAndInhibitsEmail() throws Exception
  {
    ex = new ExampleStation(tmp);
    BOasMaintenanceConfig cfg = ex.service().getMaintenanceConfig();
    BEmailService email = (BEmailService)ex.get("station:|slot:/Services/EmailService");

    // BRelTime.make takes milliseconds, so this is 300 ms; the 800 ms sleep leaves margin for the
    // timer.
    cfg.enableMaintenanceMode(BRelTime.make(300));
    assertTrue(cfg.getMaintenance());
    assertFalse(email.getEnabled());
    assertFalse(cfg.getMaintenanceExpiration().isNull());
    Thread.sleep(800);
    assertFalse(cfg.getMaintenance(), "the timer ends it");
    assertTrue(email.getEnabled());

    cfg.enableMaintenanceMode(BRelTime.make(300));
    // A duration of zero means no expiry and cancels the earlier 300 ms timer.
    cfg.enableMaintenanceMode(BRelTime.make(0));
    assertTrue(cfg.getMaintenanceExpiration().isNull(), "no expiry");
    Thread.sleep(800);
    assertTrue(cfg.getMaintenance(), "the earlier timer no longer ends it");
    cfg.disableMaintenanceMode();
    assertFalse(cfg.getMaintenance());
    assertTrue(email.getEnabled());
  }

  @Test
  void maintenanceAtStartEndsOnTimeAndEnablesEmail() throws Exception
  {
    // Inserts a maintenanceConfig with an expiry in the past before viewConfig and disables
    // EmailService. At boot the expired maintenance is expected to end, clear its expiry and
    // enable email again.
    ex = new ExampleStation(tmp, bog -> bog.replace("<p n=\"viewConfig\">",
      "<p n=\"maintenanceConfig\"><p n=\"maintenance\" v=\"true\"/><p n=\"maintenanceExpiration\" v=\"2020-01-01T00:00:00Z\"/></p><p n=\"viewConfig\">")
      .replace("<p n=\"EmailService\" t=\"email:EmailService\"/>", "<p n=\"EmailService\" t=\"email:EmailService\"><p n=\"enabled\" v=\"false\"/></p>"));
    BOasMaintenanceConfig cfg = ex.service().getMaintenanceConfig();
    assertFalse(cfg.getMaintenance());
    assertEquals(BAbsTime.NULL, cfg.getMaintenanceExpiration());
    assertTrue(((BEmailService)ex.get("station:|slot:/Services/EmailService")).getEnabled(), "email inhibited by the expired maintenance is back");
    // Closed before the reboot, which uses a separate "later" home; the reassigned ex is closed by
    // stop().
    ex.close();

    // Instant.toString gives an ISO-8601 UTC time 1.5 s ahead; the 2 s sleep passes it.
    String expiry = java.time.Instant.now().plusMillis(1500).toString();
    ex = new ExampleStation(tmp.resolve("later"), bog -> bog.replace("<p n=\"viewConfig\">",
      "<p n=\"maintenanceConfig\"><p n=\"maintenance\" v=\"true\"/><p n=\"maintenanceExpiration\" v=\"" + expiry + "\"/></p><p n=\"viewConfig\">"));
    cfg = ex.service().getMaintenanceConfig();
    assertTrue(cfg.getMaintenance());
    Thread.sleep(2000);
    assertFalse(cfg.getMaintenance(), "the time left at start still ends it");
  }

  @Test
  void buttonStyleRestoresDefaultsAndBuildsJson()
  {
    BOasButtonStyle style = new BOasButtonStyle();
    style.setBackground(BBrush.make("#000000"));
    style.setFont(BFont.make("Arial", 20));
    style.setHGap(9);
    style.setVGap(7);
    style.getAlignment().setAlignContent(BDynamicEnum.make(3));
    // toDefault resets every changed property, so the style matches a fresh instance.
    style.toDefault();
    assertTrue(style.equivalent(new BOasButtonStyle()));
    style.getAlignment().setAlignContent(BDynamicEnum.make(3));
    BOasButtonStyle other = new BOasButtonStyle();
    other.getAlignment().setAlignContent(BDynamicEnum.make(2));
    other.toDefault();
    // Ordinal 2 reset by toDefault becomes 1, which shows that the slot default is ordinal 1.
    assertEquals(1, other.getAlignment().getAlignContent().getOrdinal(), "the slot default stays the default");
    style.toDefault();

    JSONObject json = style.toJson();
    // The defaults serialize as rgba strings; alignment ordinal 1 maps to flex-start and ordinal 2
    // to flex-end.
    assertEquals("rgba(0,136,206,1)", json.getString("background"));
    assertEquals("rgba(255,255,255,1)", json.getString("foreground"));
    assertEquals(4.0, json.getDouble("hGap"));
    assertEquals("flex-start", json.getString("alignment"));
    style.getAlignment().setAlignContent(BDynamicEnum.make(2));
    assertEquals("flex-end", style.toJson().getString("alignment"));
  }

  @Test
  void consoleColumnsAreWrittenForUsersWithout() throws Exception
  {
    ex = new ExampleStation(tmp);
    BOasAlarmAndHistCfg cfg = ex.service().getAlarmAndHistoryCfg();
    BOasUserDataConfig userData = (BOasUserDataConfig)ex.get("station:|slot:/Services/WebService/UserDataConfig");
    BUserService users = (BUserService)ex.get("station:|slot:/Services/UserService");
    Path own = Files.createDirectories(ex.file("userdata/operator")).resolve("alarmConsole");
    Files.writeString(own, "{\"mine\":true}");
    // The two-argument make merges the floor and room facets.
    cfg.getPntAlarmFacets().setFacetsToAdd(BFacets.make(BFacets.make("floor", "%parent.name%"), BFacets.make("room", "x")));

    // Writes console options only for users without their own file. The admin gets floor and room
    // as data columns and ackTime among the hidden columns, and the operator's file stays as it
    // was.
    cfg.updateConsoleColumns();
    JSONObject admin = new JSONObject(userData.get("alarmConsole", new BasicContext(users.getUser("admin"))));
    assertEquals("[\"floor\",\"room\"]", admin.getJSONObject("singleSourceView").getJSONArray("alarmDataColumns").toString());
    assertTrue(admin.getJSONObject("multiSourceView").getJSONArray("hiddenColumns").toList().contains("ackTime"));
    assertEquals("{\"mine\":true}", Files.readString(own), "a user's own options stay");

    // Adding a user writes that user's console options, but the BACnet user is skipped.
    users.add("guest", new BUser());
    users.add("BACnet", new BUser());
    assertTrue(Files.exists(ex.file("userdata/guest/alarmConsole")), "a new user gets options");
    assertFalse(Files.exists(ex.file("userdata/BACnet/alarmConsole")));
  }

  @Test
  void startOrdsGrowByOneSlotEachTime()
  {
    BOasStartOrds ords = new BOasStartOrds();
    ords.addStartOrd();
    ords.addStartOrd();
    // A fresh start-ords component has one slot, so two adds give three.
    assertEquals(3, ords.getChildren(BOrd.class).length);
  }

  @Test
  void enumsAlignmentAndShortcuts()
  {
    // 0x20 maps to adminWrite, and 0x08 is not a valid ordinal.
    assertSame(BOasPermissionsEnum.adminWrite, BOasPermissionsEnum.make(0x20));
    assertSame(BOasPermissionsEnum.operatorInvoke, BOasPermissionsEnum.make("operatorInvoke"));
    assertThrows(InvalidEnumException.class, () -> BOasPermissionsEnum.make(0x08));
    assertEquals("1", new BButtonAlign().toString(null));

    // Passing true locks the target and title as readonly; the configured alarms shortcut stays
    // editable and has the default title.
    BOasShortcutCfg locked = new BOasShortcutCfg(BOrd.make("module://x/a.png"), BOrd.make("station:|slot:/A"), "A", true);
    assertTrue(Flags.isReadonly(locked, BOasShortcutCfg.target));
    assertTrue(Flags.isReadonly(locked, BOasShortcutCfg.title));
    BOasShortcutCfg configured = new BOasViewConfig().getAlarmsCfg();
    assertFalse(Flags.isReadonly(configured, BOasShortcutCfg.target));
    assertEquals(BString.DEFAULT.getString(), configured.getTitle());
  }
}
