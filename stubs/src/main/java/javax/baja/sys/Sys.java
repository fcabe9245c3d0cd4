// Stand-in of the Niagara Framework host class javax.baja.sys.Sys: only the members this module calls.
package javax.baja.sys;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.license.LicenseManager;
import javax.baja.registry.Registry;

public final class Sys
{
  private static final Logger LOG = Logger.getLogger("sys");
  private static final Map<Class<?>, Type> TYPES = new ConcurrentHashMap<>();
  private static final ThreadLocal<BStation> CURRENT = new ThreadLocal<>();
  private static volatile BStation station;
  private static volatile File stationHome = new File(System.getProperty("niagara.stationHome", "station"));
  private static volatile Registry registry;

  private Sys() {}

  public static Type loadType(Class<?> cls)
  {
    Type t = TYPES.get(cls);
    if (t != null) return t;
    String spec = getRegistry().getTypeSpec(cls);
    int colon = spec.indexOf(':');
    return TYPES.computeIfAbsent(cls, c -> new Type(c, spec.substring(0, colon), spec.substring(colon + 1)));
  }

  public static Type getType(String spec)
  {
    Class<?> cls = getRegistry().getTypeClass(spec);
    if (cls == null) throw new IllegalArgumentException("Unknown type " + spec);
    try
    {
      Class.forName(cls.getName(), true, cls.getClassLoader());
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalStateException(e);
    }
    return loadType(cls);
  }

  public static synchronized Registry getRegistry()
  {
    if (registry == null) registry = new Registry();
    return registry;
  }

  public static LicenseManager getLicenseManager() { return LicenseManager.INSTANCE; }

////////////////////////////////////////////////////////////////
// Station
////////////////////////////////////////////////////////////////

  /** The station of this thread's work (a second in-process station while its code runs), else the booted one. */
  public static BStation getStation()
  {
    BStation s = CURRENT.get();
    return s != null ? s : station;
  }

  public static void setStation(BStation s) { station = s; }

  /** Runs work as code of the given station, so Sys.getStation and services answer from it. */
  public static <T> T runIn(BStation s, java.util.function.Supplier<T> work)
  {
    BStation before = CURRENT.get();
    CURRENT.set(s);
    try { return work.get(); }
    finally { if (before == null) CURRENT.remove(); else CURRENT.set(before); }
  }

  public static BComponent[] getServices(Type type)
  {
    // This stub returns at most one component, unlike Niagara, which returns every service of the
    // type.
    BComponent s = getService(type);
    return s == null ? new BComponent[0] : new BComponent[] { s };
  }

  /** True in a VM that booted a station (false in Workbench alone). */
  public static boolean isStation() { return station != null; }

  public static boolean isStationStarted() { BStation s = getStation(); return s != null && s.isRunning(); }
  public static boolean atSteadyState() { return atSteadyState(getStation()); }
  static boolean atSteadyState(BStation s) { return s != null && s.isSteadyState(); }

  public static File getStationHome()
  {
    BStation s = getStation();
    return s != null && s.getHome() != null ? s.getHome() : stationHome;
  }
  public static void setStationHome(File home) { stationHome = home; }

  /** The running service of that type in the station's tree, or null. */
  public static BComponent getService(Type type)
  {
    BStation s = getStation();
    // A missing service gives null in this stub, unlike Niagara, whose Sys.getService throws
    // ServiceNotFoundException.
    return s == null ? null : findService(s, type);
  }

  public static java.util.Optional<BComponent> findService(Type type) { return java.util.Optional.ofNullable(getService(type)); }

  private static BComponent findService(BComponent c, Type type)
  {
    if (c instanceof BIService)
    {
      for (Type t : ((BIService)c).getServiceTypes()) if (t.is(type)) return c;
      if (c.getType().is(type)) return c;
    }
    for (BComponent kid : c.getChildComponents())
    {
      BComponent found = findService(kid, type);
      if (found != null) return found;
    }
    return null;
  }

  interface Callback { void run() throws Exception; }

  /** Runs a lifecycle callback; its failure is logged, as the host does, and does not stop the others. */
  static void call(Callback cb, BComponent c)
  {
    try
    {
      cb.run();
    }
    catch (Exception | LinkageError e)
    {
      LOG.log(Level.SEVERE, "callback of " + c.getType() + " " + c.getName() + " failed", e);
    }
  }
}
