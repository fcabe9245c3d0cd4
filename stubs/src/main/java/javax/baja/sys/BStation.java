// Stand-in of the Niagara Framework host class javax.baja.sys.BStation: only the members this module calls.
// The root of a component space: hands out handles and runs the start / steady-state / stop lifecycle.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.util.BServiceContainer;

public class BStation extends BComponent
{
  public static final Property stationName = newProperty(0, "station", null);
  public static final Action save = newAction(0, null);

  private final AtomicInteger nextHandle = new AtomicInteger(1);
  private final Map<String, BComponent> handles = new ConcurrentHashMap<>();
  private volatile boolean steadyState;
  private volatile java.io.File home;
  private volatile Runnable saver = () -> {};

  public BStation() { handles.put("0", this); }

  public String getStationName() { return getString(stationName); }
  public void setStationName(String v) { setString(stationName, v, null); }

  @Override public Object getHandle() { return "0"; }
  @Override public BStation getStation() { return this; }
  @Override public SlotPath getSlotPath() { return new SlotPath("/"); }
  @Override public String getDisplayName(Context cx) { return getStationName(); }
  @Override public BOrd getOrdInSession() { return BOrd.make("station:|slot:/"); }

  /** This station's home folder (null: the VM's setting). */
  public java.io.File getHome() { return home; }
  public void setHome(java.io.File home) { this.home = home; }

  /** What a save writes; the runner sets it. */
  public void setSaver(Runnable saver) { this.saver = saver; }

  public void save() { invoke(save, null, null); }

  /** Saves through the host's save listeners (com.tridium.sys.station.Station). */
  public void doSave() throws Exception { com.tridium.sys.station.Station.save(saver); }

  public BServiceContainer getServices() { return (BServiceContainer)get("Services"); }

  String register(BComponent c)
  {
    String h = Integer.toHexString(nextHandle.getAndIncrement());
    handles.put(h, c);
    return h;
  }

  void unregister(String handle) { handles.remove(handle); }

  public BComponent getComponentByHandle(String handle) { return handles.get(handle); }

  public boolean isSteadyState() { return steadyState; }

  /** Mounts the tree, starts services (serviceStarted) and then every component (started). */
  public void start()
  {
    Sys.runIn(this, () -> { doStart(); return null; });
  }

  private void doStart()
  {
    mount();
    List<BComponent> tree = new ArrayList<>();
    collect(this, tree);
    for (BComponent c : tree) c.setRunning(true);
    for (BComponent c : tree) if (c instanceof BIService) Sys.call(((BIService)c)::serviceStarted, c);
    for (BComponent c : tree) Sys.call(c::started, c);
  }

  /** Calls atSteadyState on every running component. */
  public void steadyState()
  {
    Sys.runIn(this, () -> { doSteadyState(); return null; });
  }

  private void doSteadyState()
  {
    steadyState = true;
    List<BComponent> tree = new ArrayList<>();
    collect(this, tree);
    for (BComponent c : tree) if (c.isRunning()) Sys.call(c::atSteadyState, c);
  }

  public void stop()
  {
    Sys.runIn(this, () -> { doStop(); return null; });
  }

  private void doStop()
  {
    List<BComponent> tree = new ArrayList<>();
    collect(this, tree);
    for (BComponent c : tree) if (c instanceof BIService) Sys.call(((BIService)c)::serviceStopped, c);
    for (BComponent c : tree)
    {
      c.setRunning(false);
      Sys.call(c::stopped, c);
    }
    steadyState = false;
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStation.class);
}
