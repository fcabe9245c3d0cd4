// Stand-in of the Niagara Framework host class javax.baja.sys.Clock: only the members this module calls.
// Timers really invoke the scheduled action on a daemon thread.
package javax.baja.sys;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Clock
{
  private static final Logger LOG = Logger.getLogger("sys.clock");
  private static final ScheduledExecutorService TIMER = Executors.newScheduledThreadPool(1, r -> {
    Thread t = new Thread(r, "Clock");
    t.setDaemon(true);
    return t;
  });

  private Clock() {}

  public static long millis() { return System.currentTimeMillis(); }

  public static Ticket schedule(BComponent c, BRelTime delay, Action action, BValue arg)
  {
    Ticket t = new Ticket();
    t.future = TIMER.schedule(() -> fire(c, action, arg), delay.getMillis(), TimeUnit.MILLISECONDS);
    return t;
  }

  public static Ticket schedulePeriodically(BComponent c, BRelTime period, Action action, BValue arg)
  {
    Ticket t = new Ticket();
    long ms = Math.max(1, period.getMillis());
    t.future = TIMER.scheduleAtFixedRate(() -> fire(c, action, arg), ms, ms, TimeUnit.MILLISECONDS);
    return t;
  }

  private static void fire(BComponent c, Action action, BValue arg)
  {
    try
    {
      c.invoke(action, arg, null);
    }
    catch (RuntimeException e)
    {
      LOG.log(Level.WARNING, "timer action " + action + " failed", e);
    }
  }

  public static final class Ticket
  {
    ScheduledFuture<?> future;

    public void cancel() { future.cancel(false); }
  }
}
