// Stand-in of the Niagara Framework host class javax.baja.ui.BWidget: only the members this module calls.
// Model only, nothing is drawn: a widget is a component whose child widgets are its slots (its own
// state is kept in fields); a topic it fires invokes the actions linked to it with linkTo.
package javax.baja.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

public class BWidget extends BComponent
{
  private final List<Link> links = new CopyOnWriteArrayList<>();
  private volatile boolean enabled = true;

  public boolean isEnabled() { return enabled; }
  public void setEnabled(boolean enabled) { this.enabled = enabled; }

  /** Nothing is drawn, so there is no size to compute. */
  public void computePreferredSize() {}

  /** Nothing is drawn, so there is nothing to lay out again. */
  public void relayout() {}

  /** Links the source's topic to this widget's action: each firing of the topic invokes the action. */
  public void linkTo(BWidget source, Topic topic, Action action) { source.links.add(new Link(topic, this, action)); }

  /** Fires the topic: invokes each action linked to it, with the event as argument. */
  public void fire(Topic topic, BValue event, Context cx)
  {
    for (Link l : links) if (l.topic == topic) l.target.invoke(l.action, event, cx);
  }

  /** Puts the widget in the named child slot (null empties it). */
  protected void setChild(String name, BWidget w)
  {
    if (get(name) != null) remove(name);
    if (w != null) add(name, w);
  }

  private record Link(Topic topic, BComponent target, Action action) {}

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidget.class);
}
