// Stand-in of the Niagara Framework host class javax.baja.util.BNotification: a component raised to the
// notification handlers registered on its type (see javax.baja.workbench.util.BNotificationHandler).
package javax.baja.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNotification extends BComponent
{
  private static final List<Consumer<BNotification>> LISTENERS = new CopyOnWriteArrayList<>();

  public static void addListener(Consumer<BNotification> l) { LISTENERS.add(l); }
  public static void removeListener(Consumer<BNotification> l) { LISTENERS.remove(l); }

  /** Hands the notification to every listener; {@code local} means this VM only, as all are here. */
  public void raise(boolean local)
  {
    for (Consumer<BNotification> l : LISTENERS) l.accept(this);
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNotification.class);
}
