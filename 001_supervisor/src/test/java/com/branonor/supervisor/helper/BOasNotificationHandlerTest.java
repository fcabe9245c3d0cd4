/*
 * Tests the notification handler that shows a hierarchy build in a dialog of the workbench shell.
 * raise() tags a notification with a startBuildHierarchy kind and raises it. text() searches the
 * dialog's component tree depth-first for the first text editor pane. The sequence is: a start
 * opens one dialog with Ok disabled, other kinds and plain notifications open nothing, and a
 * finish updates the text and enables Ok.
 */
package com.branonor.supervisor.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.ui.BDialog;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.util.BNotification;
import javax.baja.workbench.BWbShell;

import org.junit.jupiter.api.Test;

class BOasNotificationHandlerTest
{
  private static void raise(BNotification n, String kind)
  {
    n.add("startBuildHierarchy", BString.make(kind));
    n.raise(true);
  }

  private static String text(BComponent c)
  {
    if (c instanceof BTextEditorPane) return ((BTextEditorPane)c).getText();
    // Returns the first non-null text in child order. It calls text(kid) a second time for a hit,
    // which repeats that subtree's search.
    for (BComponent kid : c.getChildComponents()) if (text(kid) != null) return text(kid);
    return null;
  }

  @Test
  void showsTheHierarchyBuildInADialogOfTheShell()
  {
    List<BDialog> opened = new ArrayList<>();
    // The scripted user answers OK at once, but the test expects the dialog to keep running
    // because Ok starts disabled.
    BDialog.setUser(d -> { opened.add(d); return BDialog.OK; });
    BWbShell shell = new BWbShell();
    shell.open();
    try
    {
      raise(new BOasNotification(), BOasNotification.START_BUILD_HIERARCHY);
      assertEquals(1, opened.size());
      BDialog dialog = opened.get(0);
      assertTrue(dialog.isRunning(), "Ok is disabled, so the user cannot close it");
      assertFalse(dialog.getOkButton().isEnabled());
      assertTrue(text(dialog).startsWith(BOasNotification.START_BUILD_HIERARCHY_STRING));

      raise(new BOasNotification(), BOasNotification.INVOKE_HYPERLINK_COMMAND);
      // A plain BNotification carrying the start kind must not open a second dialog; only
      // BOasNotification instances count.
      raise(new BNotification(), BOasNotification.START_BUILD_HIERARCHY);
      assertEquals(1, opened.size());

      raise(new BOasNotification(), BOasNotification.FINISH_BUILD_HIERARCHY);
      assertTrue(text(dialog).startsWith(BOasNotification.FINISH_BUILD_HIERARCHY_STRING));
      assertTrue(dialog.getOkButton().isEnabled());
      dialog.getOkButton().press();
      assertFalse(dialog.isRunning());
    }
    finally
    {
      // The finally block closes the shell and clears the user even when an assertion fails.
      shell.close();
      BDialog.setUser(null);
    }
  }
}
