// Stand-in of the Niagara Framework host class javax.baja.web.BWebService: only the members this module calls.
// While running and enabled it serves HTTP on 127.0.0.1 at httpPort (0: any free port) through
// com.tridium.web.WebServer, as the user named by sessionUser (no sign-in is rebuilt).
package javax.baja.web;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.sys.BAbstractService;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.web.WebServer;

public class BWebService extends BAbstractService
{
  public static final Property httpPort = newProperty(0, 0, null);
  public static final Property sessionUser = newProperty(0, "admin", null);

  private static final Logger LOG = Logger.getLogger("web");
  private WebServer server;

  public int getHttpPort() { return getInt(httpPort); }
  public void setHttpPort(int v) { setInt(httpPort, v, null); }
  public String getSessionUser() { return getString(sessionUser); }
  public void setSessionUser(String v) { setString(sessionUser, v, null); }

  /** The port bound (served while enabled), or -1. */
  public synchronized int getPort() { return server == null ? -1 : server.getPort(); }

  @Override public void started() throws Exception { update(); }
  @Override public void stopped() throws Exception { update(); }

  @Override
  public void changed(Property property, Context context)
  {
    super.changed(property, context);
    if (property.equals(enabled) || property.equals(httpPort)) update();
  }

  /**
   * Binds when running and enabled, and keeps the port while the station runs: a disabled service
   * answers 503, so a quick disable and enable (as doUpdateConsoleColumns does inside a request)
   * neither drops that request nor loses the port.
   */
  private synchronized void update()
  {
    if (server != null && (!isRunning() || (getHttpPort() != 0 && getHttpPort() != server.getPort())))
    {
      server.stop();
      server = null;
    }
    if (server != null || !isRunning() || !getEnabled()) return;
    try
    {
      server = WebServer.start(this, getHttpPort());
    }
    catch (IOException e)
    {
      LOG.log(Level.SEVERE, "cannot serve HTTP on port " + getHttpPort(), e);
      setFaultCause("cannot serve HTTP: " + e.getMessage());
    }
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebService.class);
}
