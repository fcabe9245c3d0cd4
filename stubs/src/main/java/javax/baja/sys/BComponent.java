// Stand-in of the Niagara Framework host class javax.baja.sys.BComponent: only the members this module calls.
// Components mounted under a BStation get a handle and, while that station runs, the lifecycle
// callbacks (started, atSteadyState, changed, added, removed) and Subscriber events.
package javax.baja.sys;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.security.BPermissions;
import javax.baja.user.BUser;

public class BComponent extends BComplex
{
  private String handle;
  private volatile boolean running;
  final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponent.class);

////////////////////////////////////////////////////////////////
// Callbacks
////////////////////////////////////////////////////////////////

  public void started() throws Exception {}
  public void stopped() throws Exception {}
  public void atSteadyState() throws Exception {}
  public void changed(Property property, Context context) {}
  public void added(Property property, Context context) {}
  public void removed(Property property, BValue oldValue, Context context) {}
  public boolean isParentLegal(BComponent parent) { return true; }
  public boolean isChildLegal(BComponent child) { return true; }

////////////////////////////////////////////////////////////////
// Tree
////////////////////////////////////////////////////////////////

  public boolean isRunning() { return running; }
  public Object getHandle() { return handle; }
  public BComponent getParentComponent() { return getParent() instanceof BComponent ? (BComponent)getParent() : null; }
  public BComponent[] getChildComponents() { return getChildren(BComponent.class); }

  public BStation getStation()
  {
    BComplex c = this;
    while (c.getParent() != null) c = c.getParent();
    return c instanceof BStation ? (BStation)c : null;
  }

  public SlotPath getSlotPath()
  {
    List<String> names = new ArrayList<>();
    for (BComplex c = this; c.getParent() != null; c = c.getParent()) names.add(0, c.getName());
    return new SlotPath("/" + String.join("/", names));
  }

  public String toPathString() { return getSlotPath().getBody(); }
  public BOrd getOrdInSession() { return BOrd.make("station:|" + getSlotPath()); }
  public BOrd getNavOrd() { return BOrd.make("local:|" + getOrdInSession()); }

  public void lease() {}
  public void lease(int depth, long millis) {}
  public void loadSlots() {}

  public BPermissions getPermissions(Context cx)
  {
    BUser user = cx == null ? null : cx.getUser();
    return user == null ? BPermissions.all : user.getPermissionsFor(this);
  }

  @Override
  void checkAdd(String name, BValue value)
  {
    if (value instanceof BComponent)
    {
      BComponent kid = (BComponent)value;
      if (!isChildLegal(kid)) throw new IllegalChildException(kid.getType() + " is not a legal child of " + getType());
      if (!kid.isParentLegal(this)) throw new IllegalChildException(getType() + " is not a legal parent of " + kid.getType());
    }
  }

  /** Called when this component joins a tree: under a station it gets handles and, if running, starts. */
  void mount()
  {
    BStation station = getStation();
    if (station == null) return;
    List<BComponent> tree = new ArrayList<>();
    collect(this, tree);
    for (BComponent c : tree) if (c.handle == null) c.handle = station.register(c);
    if (station.isRunning())
    {
      for (BComponent c : tree) c.running = true;
      for (BComponent c : tree) Sys.call(c::started, c);
      if (Sys.atSteadyState(station)) for (BComponent c : tree) Sys.call(c::atSteadyState, c);
    }
  }

  @Override
  void unmount()
  {
    List<BComponent> tree = new ArrayList<>();
    collect(this, tree);
    BStation station = getStation();
    for (BComponent c : tree)
    {
      if (c.running) { c.running = false; Sys.call(c::stopped, c); }
      if (station != null && c.handle != null) station.unregister(c.handle);
      c.handle = null;
    }
  }

  static void collect(BComponent c, List<BComponent> out)
  {
    out.add(c);
    for (BComponent kid : c.getChildComponents()) collect(kid, out);
  }

  void setRunning(boolean running) { this.running = running; }

////////////////////////////////////////////////////////////////
// Events
////////////////////////////////////////////////////////////////

  @Override
  void fireChanged(Property prop, Context cx)
  {
    if (running)
    {
      changed(prop, cx);
      fire(new BComponentEvent(BComponentEvent.PROPERTY_CHANGED, this, prop, get(prop)));
    }
  }

  @Override
  void fireAdded(Property prop, Context cx)
  {
    if (running)
    {
      added(prop, cx);
      fire(new BComponentEvent(BComponentEvent.PROPERTY_ADDED, this, prop, get(prop)));
    }
  }

  @Override
  void fireRemoved(Property prop, BValue old, Context cx)
  {
    if (running)
    {
      removed(prop, old, cx);
      fire(new BComponentEvent(BComponentEvent.PROPERTY_REMOVED, this, prop, old));
    }
  }

  private void fire(BComponentEvent event)
  {
    for (Subscriber s : subscribers) s.event(event);
  }

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  public BValue getActionParameterDefault(Action action)
  {
    BValue def = action.getParameterDefault();
    return def == null ? null : def.newCopy();
  }

  public BValue invoke(Action action, BValue arg) { return invoke(action, arg, null); }

  /** Calls {@code do<Action>} with the argument and/or context that the method declares, and returns its result. */
  public BValue invoke(Action action, BValue arg, Context cx)
  {
    BStation own = getStation();
    if (own != null && own != Sys.getStation()) return Sys.runIn(own, () -> invokeHere(action, arg, cx));
    return invokeHere(action, arg, cx);
  }

  private BValue invokeHere(Action action, BValue arg, Context cx)
  {
    String name = "do" + Character.toUpperCase(action.getName().charAt(0)) + action.getName().substring(1);
    for (Class<?> c = getClass(); c != null; c = c.getSuperclass())
    {
      for (Method m : c.getDeclaredMethods())
      {
        if (!m.getName().equals(name)) continue;
        Class<?>[] ps = m.getParameterTypes();
        Object[] args;
        if (ps.length == 0) args = new Object[0];
        else if (ps.length == 1 && ps[0] == Context.class) args = new Object[] { cx };
        else if (ps.length == 1) args = new Object[] { arg };
        else if (ps.length == 2 && ps[1] == Context.class) args = new Object[] { arg, cx };
        else continue;
        try
        {
          m.setAccessible(true);
          Object r = m.invoke(this, args);
          return r instanceof BValue ? (BValue)r : null;
        }
        catch (InvocationTargetException e)
        {
          Throwable t = e.getCause();
          if (t instanceof RuntimeException) throw (RuntimeException)t;
          if (t instanceof Error) throw (Error)t;
          throw new RuntimeException(t);
        }
        catch (IllegalAccessException e)
        {
          throw new IllegalStateException(e);
        }
      }
    }
    throw new IllegalArgumentException("No method " + name + " on " + getType());
  }
}
