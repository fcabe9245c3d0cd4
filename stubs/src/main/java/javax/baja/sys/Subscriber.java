// Stand-in of the Niagara Framework host class javax.baja.sys.Subscriber: only the members this module calls.
package javax.baja.sys;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class Subscriber
{
  private final Set<BComponent> subscribed = new LinkedHashSet<>();

  public abstract void event(BComponentEvent event);

  public synchronized void subscribe(BComponent c)
  {
    if (c != null && subscribed.add(c)) c.subscribers.add(this);
  }

  public synchronized void unsubscribeAll()
  {
    for (BComponent c : subscribed) c.subscribers.remove(this);
    subscribed.clear();
  }
}
