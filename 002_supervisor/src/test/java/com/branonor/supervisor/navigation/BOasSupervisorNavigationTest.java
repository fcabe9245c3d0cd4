/*
 * Tests the navigation tree of the example station. It covers the favourite files written at
 * steady state, menu JSON that depends on service state and user permissions, favourites, page
 * config, alarm and outside-air propagation, child legality and meter connection. boot() starts a
 * fresh station for each test and fetches the service, the navigation and its Root element. menu()
 * parses a user's menu JSON, and names() joins child names with spaces. favourites() returns one
 * user's favourites, or an empty array if that user has none.
 */
package com.branonor.supervisor.navigation;

import static org.junit.jupiter.api.Assertions.*;

import com.branonor.supervisor.ExampleStation;
import com.branonor.supervisor.comp.BOasButtonStyle;
import com.branonor.supervisor.service.BOasSupervisorService;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.baja.gx.BBrush;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BehindLicence;
import javax.baja.sys.IllegalChildException;
import javax.baja.util.BFormat;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BOasSupervisorNavigationTest
{
  @TempDir Path tmp;
  ExampleStation ex;
  BOasSupervisorService service;
  BOasSupervisorNavigation nav;
  BOasSupervisorNavigationElement root;

  @BeforeEach void boot() throws Exception
  {
    ex = new ExampleStation(tmp);
    service = ex.service();
    nav = (BOasSupervisorNavigation)ex.get("station:|slot:/OasSupervisorNavigation");
    root = (BOasSupervisorNavigationElement)nav.get("Root");
  }

  @AfterEach void stop() { ex.close(); }

  private JSONObject menu(String user) { return new JSONObject(nav.getMenuItems(BString.make(user)).getString()); }

  private static String names(JSONArray children)
  {
    StringBuilder sb = new StringBuilder();
    // The trailing space is removed by trim().
    for (int i = 0; i < children.length(); i++) sb.append(children.getJSONObject(i).getString("name")).append(' ');
    return sb.toString().trim();
  }

  @Test
  void favouriteFilesAreCreatedAtSteadyState() throws Exception
  {
    // Both favourites files start with an empty favorites.children array.
    for (String f : new String[] { "usersFavorites.json", "usersTrendsFavorites.json" })
      assertEquals(0, new JSONObject(Files.readString(ex.file("oasSupervisorUtils/" + f))).getJSONObject("favorites").getJSONArray("children").length());
  }

  @Test
  void menuFollowsServiceStateAndUserPermissions()
  {
    // At boot the service reports that it is not licensed; after restore(service, false) it
    // reports that it is not enabled.
    assertEquals("Service not licensed", menu("admin").getString("error"));
    BehindLicence.restore(service, false);
    assertEquals("Service not enabled", menu("admin").getString("error"));

    BehindLicence.restore(service);
    JSONObject admin = menu("admin").getJSONObject("menu");
    assertEquals("Root", admin.getString("name"));
    // The url is "/ord?" followed by the element's slot ord.
    assertEquals("/ord?station:|slot:/OasSupervisorNavigation/Root", admin.getString("url"));
    assertEquals("Building Energy SystemInfo Administration", names(admin.getJSONArray("children")));
    assertEquals("Floor1", names(admin.getJSONArray("children").getJSONObject(0).getJSONArray("children")));
    // The operator lacks Administration while permissions are on; with permissions disabled the
    // operator sees every entry.
    assertEquals("Building Energy SystemInfo", names(menu("operator").getJSONObject("menu").getJSONArray("children")));

    service.getViewConfig().getPermissionsCfg().setEnabled(false);
    assertEquals("Building Energy SystemInfo Administration", names(menu("operator").getJSONObject("menu").getJSONArray("children")));

    // Without a Root element the menu reports an error.
    nav.remove("Root");
    assertEquals("No MenuItems configured", menu("admin").getString("error"));
  }

  @Test
  void favouritesAreAddedOnceRemovedAndRefusedWhileFaulted()
  {
    // The name has surrounding spaces, which are expected to be trimmed when the favourite is
    // stored.
    String meter = new JSONObject().put("user", "admin").put("name", " Main meter ").put("url", "/ord?station:|slot:/Points/MainMeter").put("id", "h1").toString();
    nav.addToFavorites(BString.make(meter));
    // Refused while the service reports a fault.
    assertEquals(0, favourites("admin").length(), "refused while the service is faulted");

    BehindLicence.restore(service);
    nav.addToFavorites(BString.make(meter));
    // A second add with the same id is ignored, and a new id h2 is added, so two entries result.
    nav.addToFavorites(BString.make(meter));
    nav.addToFavorites(BString.make(new JSONObject(meter).put("id", "h2").toString()));
    JSONArray favs = favourites("admin");
    assertEquals(2, favs.length());
    assertEquals("Main meter", favs.getJSONObject(0).getString("name"));

    // Entries are removed by user and id.
    nav.removeFromFavorites(BString.make(new JSONObject().put("user", "admin").put("id", "h1").toString()));
    assertEquals("h2", favourites("admin").getJSONObject(0).getString("id"));

    // A trend favourite is added first, so the later check shows that removeAllFavorites also
    // empties the user's trend favourites.
    service.addToTrendsFavorites(BString.make(new JSONObject().put("currentUser", "admin").put("trendString", "{}").put("fileName", "t.chart").toString()));
    nav.removeAllFavorites(BString.make("admin"));
    assertEquals(0, favourites("admin").length());
    assertEquals(0, new JSONObject(nav.getTrendFavorites(BString.make("admin")).getString()).getJSONObject("favorites")
      .getJSONArray("children").getJSONObject(0).getJSONArray("children").length());
  }

  private JSONArray favourites(String user)
  {
    JSONArray users = new JSONObject(nav.getFavorites(BString.make(user)).getString()).getJSONObject("favorites").getJSONArray("children");
    // A linear search by user name; the first match wins.
    for (int i = 0; i < users.length(); i++)
      if (users.getJSONObject(i).getString("user").equals(user)) return users.getJSONObject(i).getJSONArray("children");
    return new JSONArray();
  }

  @Test
  void pageConfigTakesExtensionElseService()
  {
    // Without an extension, the button style comes from the service and no pageTitle is set.
    JSONObject plain = new JSONObject(root.getPageConfig(null));
    assertEquals("service", plain.getJSONObject("buttonStyle").getString("origin"));
    assertFalse(plain.has("pageTitle"));
    assertEquals("service", new JSONObject(nav.getPageConfig(null)).getJSONObject("buttonStyle").getString("origin"));

    BOasSupervisorNavigationExt ext = new BOasSupervisorNavigationExt();
    BOasButtonStyle style = new BOasButtonStyle();
    // #112233 gives rgba(17,34,51,1), since 0x11=17, 0x22=34 and 0x33=51.
    style.setBackground(BBrush.make("#112233"));
    ext.add("style", style);
    ext.add("background", BOrd.make("file:^images/bg.png"));
    // %displayName% resolves against the element, so Root gives "Page Root".
    ext.add("pageTitle", BFormat.make("Page %displayName%"));
    root.add("ext", ext);
    JSONObject config = new JSONObject(root.getPageConfig(null));
    assertEquals("extension", config.getJSONObject("buttonStyle").getString("origin"));
    assertEquals("rgba(17,34,51,1)", config.getJSONObject("buttonStyle").getString("background"));
    assertEquals("file:^images/bg.png", config.getString("imageOrd"));
    assertEquals("Page Root", config.getString("pageTitle"));
  }

  @Test
  void alarmAndOatPropagateThroughTheTree()
  {
    BOasSupervisorNavigationElement building = (BOasSupervisorNavigationElement)root.get("Building");
    BOasSupervisorNavigationElement floor = (BOasSupervisorNavigationElement)building.get("Floor1");
    BComponent alarm = ex.get("station:|slot:/Points/BuildingAlarm");
    BComponent oat = ex.get("station:|slot:/Points/OutsideAir");
    // Building's alarm ord reads true at boot, and Root, which has no alarm ord, takes its child's
    // state.
    assertTrue(building.getAlarmPropagation());
    assertTrue(root.getAlarmPropagation(), "rises to a parent without its own alarm ord");
    // Building shows 7.5 from its ord, Floor1 starts from its parent's text, and Root has no
    // element above it, so it shows "--".
    assertEquals("7.5", building.getOatValueString());
    assertEquals("7.5", floor.getOatValueString(), "starts from its parent element's text");
    assertEquals("--", root.getOatValueString(), "no element above");

    ((BStatusBoolean)alarm.get("out")).setValue(false);
    assertFalse(building.getAlarmPropagation());
    assertFalse(root.getAlarmPropagation());
    ((BStatusNumeric)oat.get("out")).setValue(3.25);
    assertEquals("3.25", building.getOatValueString());
    assertEquals("3.25", floor.getOatValueString(), "passes to children without their own");

    // With its own alarm ord, Floor1 reads the alarm directly; after the ord is cleared it follows
    // its children and reads false.
    floor.setAlarmOrd(BOrd.make("station:|slot:/Points/BuildingAlarm"));
    ((BStatusBoolean)alarm.get("out")).setValue(true);
    assertTrue(floor.getAlarmPropagation());
    floor.setAlarmOrd(BOrd.NULL);
    assertFalse(floor.getAlarmPropagation(), "without an ord it follows its children");

    // MainMeter's value of 1234.5 replaces the inherited text until the ord is cleared.
    floor.setOatOrd(BOrd.make("station:|slot:/Points/MainMeter"));
    assertEquals("1234.5", floor.getOatValueString());
    floor.setOatOrd(BOrd.NULL);
    assertEquals("3.25", floor.getOatValueString(), "falls back to the nearest parent's value");
  }

  @Test
  void childAndParentLegality()
  {
    // The test expects a second SystemInfo element, a plain component, an element under a plain
    // component, an element under SystemInfo and a second extension to be refused.
    assertThrows(IllegalChildException.class, () -> root.add("SystemInfo2", new BOasSystemInfoNavigationElement()));
    assertThrows(IllegalChildException.class, () -> root.add("plain", new BComponent()));
    assertThrows(IllegalChildException.class, () -> ex.get("station:|slot:/Points").add("page", new BOasSupervisorNavigationElement()));
    assertThrows(IllegalChildException.class, () -> root.get("SystemInfo").asComponent().add("page", new BOasSupervisorNavigationElement()));
    root.add("ext", new BOasSupervisorNavigationExt());
    assertThrows(IllegalChildException.class, () -> root.add("ext2", new BOasSupervisorNavigationExt()));
  }

  @Test
  void connectMeterSetsComponentOrd()
  {
    BOasElectricMeter meter = (BOasElectricMeter)ex.get("station:|slot:/OasSupervisorNavigation/Root/Energy/MainMeter");
    // The action's default starts as MainMeter's ord, and after connectMeter it follows the new
    // component ord.
    assertEquals(BOrd.make("station:|slot:/Points/MainMeter"), meter.getActionParameterDefault(BOasElectricMeter.connectMeter));
    meter.connectMeter(BOrd.make("station:|slot:/Points/OutsideAir"));
    assertEquals(BOrd.make("station:|slot:/Points/OutsideAir"), meter.getComponentOrd());
    assertEquals(meter.getComponentOrd(), meter.getActionParameterDefault(BOasElectricMeter.connectMeter));
  }
}
