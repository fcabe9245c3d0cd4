// Stand-in of Niagara Workbench for the module's Workbench part (001_supervisor), nothing drawn: it
// boots the stations in this VM (no Fox), opens a BWbShell and takes typed commands, one a line:
//   edit <ord> <property>   the property sheet's part: the property's field editor, its edit dialog, the saved value
//   robot <ord>             the component's provisioning robot editor: source, save, submit, the robot's log
//   notify start|finish     raises an OasNotification of that kind in the station
//   quit (or the end of input)
// The person at the keyboard is the dialogs' user: each dialog that opens, or changes while open, is
// printed, and the next line answers it: row numbers check those rows of its list and press OK;
// "ok" or "cancel" press that button; an empty line leaves it open.
import com.branonor.supervisor.helper.BOasNotification;
import com.tridium.provisioningNiagara.ui.program.BProvisioningRobotEditor;
import com.tridium.sys.station.StationMain;
import com.tridium.workbench.fieldeditors.BDialogFE;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.agent.AgentInfo;
import javax.baja.naming.BOrd;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.list.BCheckList;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.workbench.BWbShell;

public class Workbench
{
  /**
   * The command loop and the dialog answers share this one reader. A second buffered reader on
   * System.in could read ahead and take lines meant for the other.
   */
  private static final BufferedReader IN = new BufferedReader(new InputStreamReader(System.in));
  /** Dialogs the user has seen, with their text as last printed. */
  private static final Map<BDialog, String> SHOWN = new LinkedHashMap<>();
  /**
   * Holds the provisioningNiagara logger's messages, emptied before each robot run so it shows
   * only that run.
   */
  private static final StringBuilder ROBOT_LOG = new StringBuilder();
  private static final String USAGE = "commands: edit <ord> <property> | robot <ord> | notify start|finish | quit";

  public static void main(String[] args) throws Exception
  {
    File[] bogs = new File[args.length];
    for (int i = 0; i < args.length; i++) bogs[i] = new File(args[i]);
    // The station home comes from niagara.stationHome, else "station" under the working directory.
    // Each argument names a bog file.
    StationMain.boot(new File(System.getProperty("niagara.stationHome", "station")).getAbsoluteFile(), bogs);
    // From here on every dialog is printed and answered through answer.
    BDialog.setUser(Workbench::answer);
    Logger robots = Logger.getLogger("provisioningNiagara");
    // The robot editor logs its run at FINE, which the logger's inherited level would drop.
    robots.setLevel(Level.FINE);
    robots.addHandler(new Handler()
    {
      // Only the raw message is kept, with no level or time, so the log reads as the robot wrote
      // it.
      @Override public void publish(LogRecord r) { ROBOT_LOG.append(r.getMessage()); }
      @Override public void flush() {}
      @Override public void close() {}
    });
    new BWbShell().open();
    System.out.println(USAGE);
    for (String line; (line = IN.readLine()) != null; )
    {
      // An empty line splits to one empty word, so it prints nothing, not the usage.
      String[] w = line.trim().split("\\s+");
      try
      {
        if (w[0].equals("quit")) System.exit(0);
        else if (w[0].equals("edit") && w.length == 3) edit((BComponent)BOrd.make(w[1]).get(), w[2]);
        else if (w[0].equals("robot") && w.length == 2) robot((BComponent)BOrd.make(w[1]).get());
        else if (w[0].equals("notify") && w.length == 2) notify(w[1]);
        else if (!w[0].isEmpty()) System.out.println(USAGE);
      }
      catch (Exception e)
      {
        // A bad ord, a wrong type or a failing editor is reported here, and the loop goes on.
        System.out.println("error: " + e);
      }
      // This runs after every line, failed ones too, since any command may have changed an open
      // dialog.
      reshowChangedDialogs();
    }
    System.exit(0); // the end of input quits too
  }

  private static void edit(BComponent c, String name) throws Exception
  {
    Property p = c.getProperty(name);
    String fe = p.getFacets().gets(BFacets.FIELD_EDITOR, null);
    if (fe == null) throw new IllegalArgumentException(name + " names no field editor");
    // The facet must name a BDialogFE type, else the cast fails and the loop reports it.
    BDialogFE editor = (BDialogFE)Sys.getType(fe).getInstance();
    editor.loadValue(c.get(p), null);
    System.out.print(fe + "\n" + text(editor));
    // The edit dialog opens here and is printed and answered through answer.
    editor.getEditButton().press();
    Map<String, String> before = sheet(c);
    c.set(p, (BValue)editor.saveValue(null));
    System.out.println(name + " = " + c.get(p));
    // The edited property is printed above. A property that was not in the snapshot prints as
    // null.
    sheet(c).forEach((k, v) -> { if (!k.equals(name) && !v.equals(before.get(k))) System.out.println("  " + k + ": " + before.get(k) + " -> " + v); });
  }

  private static void robot(BComponent c) throws Exception
  {
    BProvisioningRobotEditor editor = null;
    for (AgentInfo a : c.getAgents(null).list())
    {
      Object agent = a.getInstance();
      if (agent instanceof BProvisioningRobotEditor) { editor = (BProvisioningRobotEditor)agent; System.out.println(a); break; }
    }
    if (editor == null) throw new IllegalArgumentException("no robot editor on " + c.getType());
    // The component is handed over whole; the editor takes it as the robot to edit.
    editor.loadValue(c, null);
    System.out.print(text(editor));
    // This writes the pane's text back into the robot's source, which submitJob compiles.
    editor.saveValue(null);
    Map<String, Map<String, String>> before = new LinkedHashMap<>();
    // Every component in the station is recorded by path, to compare with after the run.
    sheets(Sys.getStation(), before);
    ROBOT_LOG.setLength(0);
    editor.submitJob();
    System.out.println("robot log:\n" + ROBOT_LOG);
    Matcher m = Pattern.compile("processing: (\\S+)\\[").matcher(ROBOT_LOG);
    while (m.find())
    {
      // A component the robot created has no snapshot, so each of its values prints as changed
      // from null.
      Map<String, String> was = before.getOrDefault(m.group(1), Map.of());
      sheet((BComponent)BOrd.make("station:|slot:" + m.group(1)).get()).forEach((k, v) ->
      { if (!v.equals(was.get(k))) System.out.println(m.group(1) + "/" + k + ": " + was.get(k) + " -> " + v); });
    }
  }

  private static void notify(String kind)
  {
    BOasNotification n = new BOasNotification();
    // The kind goes in the same property for both; any word but "start" raises finish.
    n.add("startBuildHierarchy", BString.make(kind.equals("start") ? BOasNotification.START_BUILD_HIERARCHY : BOasNotification.FINISH_BUILD_HIERARCHY));
    n.raise(true);
  }

  /** The component's own values by property name (child components left out). */
  private static Map<String, String> sheet(BComponent c)
  {
    Map<String, String> values = new LinkedHashMap<>();
    // Child components are left out, so a parent's sheet does not change when only a child does.
    for (Property p : c.getProperties()) if (!(c.get(p) instanceof BComponent)) values.put(p.getName(), String.valueOf(c.get(p)));
    return values;
  }

  private static void sheets(BComponent c, Map<String, Map<String, String>> out)
  {
    out.put(c.toPathString(), sheet(c));
    for (BComponent kid : c.getChildComponents()) sheets(kid, out);
  }

  /** What a widget shows: labels, texts, check list rows (numbered, checked ones marked). */
  private static String text(BComponent w)
  {
    StringBuilder sb = new StringBuilder();
    if (w instanceof BLabel) sb.append(((BLabel)w).getText()).append('\n');
    if (w instanceof BTextEditorPane) sb.append(((BTextEditorPane)w).getText().stripTrailing()).append('\n');
    if (w instanceof BCheckList)
    {
      BCheckList list = (BCheckList)w;
      // Rows are numbered from 1 to match answer, which subtracts 1.
      for (int i = 0; i < list.getModel().getItemCount(); i++)
        sb.append(list.getSelection().isSelected(i) ? "  [x] " : "  [ ] ").append(i + 1).append(' ').append(list.getModel().getItem(i)).append('\n');
    }
    for (BComponent kid : w.getChildComponents()) sb.append(text(kid));
    return sb.toString();
  }

  private static String show(BDialog d)
  {
    // The OK button's state is part of the text, so enabling or disabling it counts as a change.
    return "dialog" + (d.getTitle() == null ? "" : ": " + d.getTitle()) + "\n" + text(d.getContent())
      + "(OK " + (d.getOkButton().isEnabled() ? "enabled" : "disabled") + ")\n";
  }

  /** Prints the dialog and answers the button pressed by the next line (0: none). */
  private static int answer(BDialog d)
  {
    String shown = show(d);
    SHOWN.put(d, shown);
    System.out.print(shown + "> ");
    String line;
    // A failed read leaves the dialog open.
    try { line = IN.readLine(); } catch (Exception e) { return 0; }
    // At the end of input the dialog stays open; the loop's next read then ends the program.
    line = line == null ? "" : line.trim();
    if (line.equals("ok")) return BDialog.OK;
    if (line.equals("cancel")) return BDialog.CANCEL;
    if (line.isEmpty()) return 0;
    // A dialog with no check list, or a word that is not a number, throws here.
    BCheckList list = d.getContent().getChildren(BCheckList.class)[0];
    // Rows the line does not name end unchecked. "1, 3" and "1 3" check the same rows.
    list.getSelection().deselectAll();
    for (String row : line.split("[\\s,]+")) list.getSelection().select(Integer.parseInt(row) - 1);
    return BDialog.OK;
  }

  /** A dialog left open that changed since it was printed is printed again and answered. */
  private static void reshowChangedDialogs()
  {
    // Closed dialogs are dropped first, so they are never asked again.
    SHOWN.keySet().removeIf(d -> !d.isRunning());
    // This iterates over a copy, because answering can open a new dialog and answer adds it to
    // SHOWN.
    for (BDialog d : SHOWN.keySet().toArray(new BDialog[0]))
    {
      // An open dialog that did not change is not asked again after each line.
      if (show(d).equals(SHOWN.get(d))) continue;
      int button = answer(d);
      // The dialog is already open here, so the answer has to press the button itself. 0 leaves it
      // open.
      if (button == BDialog.OK) d.getOkButton().press();
      else if (button == BDialog.CANCEL) d.doCancel();
    }
  }
}
