/*
 * Tests the editor that turns the four groups of BOasAlarmAndHistCfg into a provisioning robot and
 * runs it on the station. point() gives a point an alarm source extension with meta data old=x and
 * keep=orig, plus a history config. group() enables a group and sets its first start ord. The
 * station carries an admin user and a BACnet user, a WebService holding the user data config, and
 * a temporary station home so that console files can be checked. loadValue() must come first to
 * create the robot slot, and submitJob() runs the robot; a changed config needs a new loadValue()
 * before it takes effect.
 */
package com.branonor.supervisor.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branonor.supervisor.comp.BOasAlarmAndHistCfg;
import com.branonor.supervisor.comp.BOasConfigGroup;
import com.branonor.supervisor.comp.BOasUserDataConfig;
import com.tridium.json.JSONObject;
import com.tridium.provisioningNiagara.program.BProvisioningRobot;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.history.BHistoryConfig;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.BServiceContainer;
import javax.baja.web.BWebService;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BOasProvisioningRobotEditorTest
{
  /**
   * JUnit gives each test a fresh temporary directory.
   */
  @TempDir Path home;

  @AfterEach
  void reset() { Sys.setStation(null); }

  /** A point with an alarm source extension (meta data old=x, keep=orig) and a history config. */
  private static BComponent point(BComponent folder, String name)
  {
    BComponent p = new BComponent();
    folder.add(name, p);
    p.add("alarm", new BAlarmSourceExt());
    p.add("history", new BHistoryConfig());
    ((BAlarmSourceExt)p.get("alarm")).setMetaData(BFacets.make(new String[] { "old", "keep" }, new BObject[] { BString.make("x"), BString.make("orig") }));
    return p;
  }

  private static void group(BOasConfigGroup g, String start, boolean force, BFacets add, BFacets remove)
  {
    g.setEnabled(true);
    g.setForceUpdate(force);
    g.setFacetsToAdd(add);
    g.setFacetsToRemove(remove);
    g.getStartOrds().setStartOrd_0(BOrd.make(start));
  }

  @Test
  void runsTheRobotMadeFromEachGroupOnTheStation() throws Exception
  {
    BStation st = new BStation();
    BServiceContainer svc = new BServiceContainer();
    st.add("Services", svc);
    BUserService users = new BUserService();
    svc.add("UserService", users);
    users.add("admin", new BUser());
    users.add("BACnet", new BUser());
    BWebService web = new BWebService();
    svc.add("WebService", web);
    web.add("UserDataConfig", new BOasUserDataConfig());
    BComponent points = new BComponent(), system = new BComponent();
    st.add("Points", points);
    st.add("Sys", system);
    BComponent p1 = point(points, "p1"), s1 = point(system, "s1");
    // This extra tag on s1's history lets the system trend group's removal be observed.
    s1.get("history").asComponent().add("oldTag", BString.make("t"));
    BOasAlarmAndHistCfg cfg = new BOasAlarmAndHistCfg();
    st.add("Cfg", cfg);
    Sys.setStationHome(home.toFile());
    Sys.setStation(st);
    st.start();
    st.steadyState();

    // Points alarm group: it starts at p1's alarm extension and is not forced. It adds room, using
    // %parent.name% inside embedded quotes, and keep=new, and it removes old. Because it is not
    // forced, the existing keep=orig is expected to survive.
    group(cfg.getPntAlarmFacets(), "station:|slot:/Points/p1/alarm", false,
      BFacets.make(new String[] { "room", "keep" }, new BObject[] { BString.make("Room \"%parent.name%\""), BString.make("new") }), BFacets.make("old", ""));
    // Forced, so s1's existing keep is expected to be overwritten with "sys".
    group(cfg.getSysAlarmFacets(), "station:|slot:/Sys", true, BFacets.make("keep", "sys"), BFacets.NULL);
    // %parent.name% resolves per history config, so p1's history gets "p1".
    group(cfg.getPntTrendTags(), "station:|slot:/Points", false, BFacets.make("tag", "%parent.name%"), BFacets.NULL);
    // Adds stag and removes oldTag under /Sys only.
    group(cfg.getSysTrendTags(), "station:|slot:/Sys", false, BFacets.make("stag", "s"), BFacets.make("oldTag", ""));

    BOasProvisioningRobotEditor editor = new BOasProvisioningRobotEditor();
    editor.loadValue(cfg, null);
    BProvisioningRobot robot = (BProvisioningRobot)cfg.get("provisioningRobot");
    // In the generated source, the quotes of the facet value appear backslash-escaped inside a
    // Java string literal passed to BFormat.format.
    assertTrue(robot.getSource().contains("BFormat.format(\"Room \\\"%parent.name%\\\"\", alarmSource)"));
    // saveValue returns the robot already in the slot, and a second loadValue reuses that slot
    // rather than replacing it.
    assertSame(robot, editor.saveValue(null));
    editor.loadValue(cfg, null);
    assertSame(robot, cfg.get("provisioningRobot"));

    editor.submitJob();
    BFacets pMeta = ((BAlarmSourceExt)p1.get("alarm")).getMetaData(), sMeta = ((BAlarmSourceExt)s1.get("alarm")).getMetaData();
    assertEquals("Room \"p1\"", pMeta.gets("room", null));
    assertEquals("orig", pMeta.gets("keep", null));
    assertNull(pMeta.get("old"));
    assertEquals("sys", sMeta.gets("keep", null));
    // Each group touches only its own start subtree, so s1 gets no room.
    assertNull(sMeta.get("room"));
    BComponent pHist = p1.get("history").asComponent(), sHist = s1.get("history").asComponent();
    assertEquals("p1", pHist.get("tag").toString());
    assertNull(pHist.get("stag"));
    assertEquals("s", sHist.get("stag").toString());
    assertNull(sHist.get("oldTag"));
    // s1's history is not reached by the points trend group.
    assertNull(sHist.get("tag"));

    // A group without start ords walks the whole station, not the start component of the group before it.
    cfg.getSysTrendTags().getStartOrds().setStartOrd_0(BOrd.NULL);
    cfg.getSysTrendTags().setFacetsToAdd(BFacets.make("all", "a"));
    // Reloaded after the change so that the robot is rebuilt from the new config before it runs.
    editor.loadValue(cfg, null);
    editor.submitJob();
    assertEquals("a", pHist.get("all").toString());
    // With no start ord, the group reaches both subtrees.
    assertEquals("a", sHist.get("all").toString());

    // The admin's console file lists the added alarm facet keys in the order they were configured.
    JSONObject console = new JSONObject(Files.readString(home.resolve("userdata/admin/alarmConsole")));
    assertEquals("[\"room\",\"keep\"]", console.getJSONObject("multiSourceView").getJSONArray("alarmDataColumns").toString());
    // The BACnet user gets no console file.
    assertFalse(Files.exists(home.resolve("userdata/BACnet/alarmConsole")));
  }
}
