/*
 * Tests the alarm-class field editor against a started station whose AlarmService holds thirteen
 * classes. station() builds that station and registers it with Sys, load() makes an editor from a
 * comma-separated value, and list(), rows() and checked() read back the editor's embedded check
 * list by row text. userChecks() and the inline dialog users script what a dialog does when the
 * Edit button is pressed. reset() clears both the scripted user and the station after each test,
 * so neither leaks into the next test.
 */
package com.branonor.supervisor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.baja.alarm.BAlarmClass;
import javax.baja.alarm.BAlarmService;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.list.BCheckList;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.util.BServiceContainer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BAlarmClassSelectFETest
{
  @AfterEach
  void reset()
  {
    BDialog.setUser(null);
    Sys.setStation(null);
  }

  /** A station whose AlarmService holds "first" (shown as "First class"), c01..c11 and "Fire Alarm". */
  private static void station()
  {
    BAlarmService alarms = new BAlarmService();
    alarms.add("first", new BAlarmClass()
    {
      @Override public String getDisplayName(Context cx) { return "First class"; }
    });
    // The %02d pattern pads to two digits, so i=3 gives "c03". Eleven classes here, plus "first"
    // and "Fire$20Alarm", make the thirteen rows the dialog is expected to offer.
    for (int i = 1; i <= 11; i++) alarms.add(String.format("c%02d", i), new BAlarmClass());
    // The assertions expect this slot to show as "Fire Alarm" in every list but to be saved under
    // its slot name "Fire$20Alarm".
    alarms.add("Fire$20Alarm", new BAlarmClass());
    BStation st = new BStation();
    BServiceContainer svc = new BServiceContainer();
    st.add("Services", svc);
    svc.add("AlarmService", alarms);
    Sys.setStation(st);
    // The station is registered with Sys before start(), so the editors built afterwards can find
    // the AlarmService through it.
    st.start();
  }

  private static BAlarmClassSelectFE load(boolean readonly, String value)
  {
    BAlarmClassSelectFE fe = new BAlarmClassSelectFE();
    fe.setReadonly(readonly);
    fe.loadValue(BString.make(value), null);
    return fe;
  }

  /**
   * Uses the first check list in the editor content and throws if there is none.
   */
  private static BCheckList list(BAlarmClassSelectFE fe) { return fe.getContent().getChildren(BCheckList.class)[0]; }

  private static boolean hasEditButton(BAlarmClassSelectFE fe) { return fe.getContent().getChildren(BButton.class).length > 0; }

  private static List<String> rows(BCheckList list)
  {
    List<String> rows = new ArrayList<>();
    // Rows are each item's toString(). The assertions show that this is the display name, for
    // example "First class" rather than "first".
    for (int i = 0; i < list.getModel().getItemCount(); i++) rows.add(list.getModel().getItem(i).toString());
    return rows;
  }

  private static Set<String> checked(BCheckList list)
  {
    Set<String> names = new HashSet<>();
    for (Object item : list.getSelectedItems()) names.add(item.toString());
    return names;
  }

  /** The dialog's user checks just the named rows and presses Ok. */
  private static void userChecks(String... names)
  {
    BDialog.setUser(d ->
    {
      BCheckList all = ((BEdgePane)d.getContent()).getChildren(BCheckList.class)[0];
      all.getSelection().deselectAll();
      // Names must match a row's text exactly, because the index comes from rows(all).
      for (String name : names) all.getSelection().select(rows(all).indexOf(name));
      return BDialog.OK;
    });
  }

  @Test
  void listsConfiguredAndServiceClassesAndSavesTheEditedSelection() throws Exception
  {
    station();
    BAlarmClassSelectFE fe = load(false, "first,c03");
    BCheckList list = list(fe);
    assertEquals(Set.of("First class", "c03"), checked(list));
    // The editable list is expected to hold ten rows even though the service has thirteen classes;
    // the full set is checked below, as offered in the dialog.
    assertEquals(10, rows(list).size());
    assertTrue(hasEditButton(fe));

    BAlarmClassSelectFE readonly = load(true, "first,c03");
    // A readonly editor lists only the two configured classes and gets no Edit button.
    assertEquals(2, rows(list(readonly)).size());
    assertFalse(hasEditButton(readonly));

    List<String> offered = new ArrayList<>();
    // This dialog user records every row offered and then leaves just "Fire Alarm" and "c11"
    // checked.
    BDialog.setUser(d ->
    {
      BCheckList all = ((BEdgePane)d.getContent()).getChildren(BCheckList.class)[0];
      offered.addAll(rows(all));
      all.getSelection().deselectAll();
      all.getSelection().select(offered.indexOf("Fire Alarm"));
      all.getSelection().select(offered.indexOf("c11"));
      return BDialog.OK;
    });
    fe.getEditButton().press();
    assertEquals(13, offered.size());
    assertTrue(offered.contains("Fire Alarm") && offered.contains("c11"));
    assertTrue(fe.isModified());
    assertEquals(Set.of("c11", "Fire Alarm"), checked(list(fe)));
    // Saving joins the slot names with commas, c11 first, and keeps the escaped form of the fire
    // class.
    assertEquals("c11,Fire$20Alarm", fe.saveValue(null).toString());

    BAlarmClassSelectFE reloaded = load(false, "c11,Fire$20Alarm");
    // Reloading a value that names a service class must not add a second row for that class.
    assertEquals(1, Collections.frequency(rows(list(reloaded)), "Fire Alarm"));
    assertEquals(Set.of("c11", "Fire Alarm"), checked(list(reloaded)));
    // The result is compared as a set, so the saved order after a reload is not fixed by this
    // test.
    assertEquals(Set.of("c11", "Fire$20Alarm"), Set.of(reloaded.saveValue(null).toString().split(",")));
  }

  @Test
  void okListsAndSavesEachClassCheckedInTheDialog() throws Exception
  {
    station();
    BAlarmClassSelectFE fe = load(false, "first");
    // In hash order a set holds these two as c10, c01: the rows after Ok must follow the set's order.
    userChecks("c01", "c10");
    fe.getEditButton().press();
    assertEquals(Set.of("c01", "c10"), checked(list(fe)));
    assertEquals("c01,c10", fe.saveValue(null).toString());

    // c10 unchecked in the list, then checked again in the dialog: Ok checks it in the list again.
    list(fe).getSelection().deselect(rows(list(fe)).indexOf("c10"));
    // The scripted user from userChecks is still installed, so this press checks c01 and c10
    // again.
    fe.getEditButton().press();
    assertEquals("c01,c10", fe.saveValue(null).toString());
  }

  @Test
  void withoutAlarmServiceListsOnlyTheConfiguredClasses()
  {
    // No station is set here, because reset() cleared it.
    BAlarmClassSelectFE fe = load(false, "a,b");
    assertEquals(Set.of("a", "b"), new HashSet<>(rows(list(fe))));
    assertEquals(Set.of("a", "b"), checked(list(fe)));
    // Without an AlarmService the editor offers no Edit button.
    assertFalse(hasEditButton(fe));
  }
}
