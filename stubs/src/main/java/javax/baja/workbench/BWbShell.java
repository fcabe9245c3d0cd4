// Stand-in of the Niagara Framework host class javax.baja.workbench.BWbShell: only the members this module calls.
// A Workbench window: while open, raised notifications are handled in it.
package javax.baja.workbench;

import java.util.function.Consumer;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.util.BNotification;
import javax.baja.workbench.util.BNotificationHandler;

public class BWbShell extends BWidget
{
  private Consumer<BNotification> notifications;

  public synchronized void open()
  {
    if (notifications == null) notifications = BNotificationHandler.listen(this);
  }

  public synchronized void close()
  {
    BNotification.removeListener(notifications);
    notifications = null;
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbShell.class);
}
