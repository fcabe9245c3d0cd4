// Stand-in of the Niagara Framework host class javax.baja.ui.BDialog: only the members this module calls.
// Nothing is shown: an opened dialog is handed to the scripted user (set by the test or the run), who
// may change its content and answers the button pressed (OK, CANCEL) or 0 to leave it open.
package javax.baja.ui;

import java.util.function.ToIntFunction;

import javax.baja.sys.Action;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDialog extends BWidget
{
  public static final int OK = 1;
  public static final int CANCEL = 2;
  public static final int OK_CANCEL = OK | CANCEL;

  public static final Action ok = newAction(0, null);
  public static final Action cancel = newAction(0, null);

  private static volatile ToIntFunction<BDialog> user = d -> 0;

  private final String title;
  private final int buttons;
  private final BButton okButton = new BButton("OK");
  private final BButton cancelButton = new BButton("Cancel");
  private volatile boolean open;
  private volatile int result;

  public static void setUser(ToIntFunction<BDialog> u) { user = u == null ? d -> 0 : u; }

  /** The owner only places the window, so nothing keeps it. */
  public BDialog(BWidget owner, String title, BWidget content, int buttons)
  {
    this.title = title;
    this.buttons = buttons;
    setChild("content", content);
    linkTo(okButton, BButton.actionPerformed, ok);
    linkTo(cancelButton, BButton.actionPerformed, cancel);
  }

  /** Opens a modal dialog and answers the button that closed it (0 if the user pressed none). */
  public static int open(BWidget owner, String title, BWidget content, int buttons)
  {
    BDialog d = new BDialog(owner, title, content, buttons);
    d.open();
    if (d.isRunning()) d.close(0);
    return d.result;
  }

  /** Opens the dialog and hands it to the user; it stays open until one of its buttons closes it. */
  public void open()
  {
    open = true;
    int choice = user.applyAsInt(this);
    if ((choice & buttons) == OK) okButton.press();
    else if ((choice & buttons) == CANCEL) cancelButton.press();
  }

  public void doOk() { close(OK); }
  public void doCancel() { close(CANCEL); }

  private void close(int button)
  {
    result = button;
    open = false;
  }

  /** True while the dialog is open. */
  @Override public boolean isRunning() { return open; }

  public String getTitle() { return title; }
  public BWidget getContent() { return (BWidget)get("content"); }
  public BButton getOkButton() { return okButton; }

  /** Nothing is drawn, so there is no bounds or size to set. */
  public void setBoundsCenteredOnOwner() {}
  /**
   * Ignored, since nothing is drawn; Niagara's dialog honours it.
   */
  public void setResizable(boolean resizable) {}

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDialog.class);
}
