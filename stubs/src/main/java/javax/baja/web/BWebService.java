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
  private int lastPort;

  public int getHttpPort() { return getInt(httpPort); }
  public void setHttpPort(int v) { setInt(httpPort, v, null); }
  public String getSessionUser() { return getString(sessionUser); }
  public void setSessionUser(String v) { setString(sessionUser, v, null); }

  /** The port being served, or -1 when not serving. */
  public synchronized int getPort() { return server == null ? -1 : server.getPort(); }

  @Override public void started() throws Exception { update(); }
  @Override public void stopped() throws Exception { update(); }

  @Override
  public void changed(Property property, Context context)
  {
    super.changed(property, context);
    if (property.equals(enabled) || property.equals(httpPort)) update();
  }

  /** Serves while running and enabled. With httpPort 0 a restart keeps the port it had, if free. */
  private synchronized void update()
  {
    boolean serve = isRunning() && getEnabled();
    if (server != null && (!serve || (getHttpPort() != 0 && getHttpPort() != server.getPort())))
    {
      lastPort = server.getPort();
      server.stop();
      server = null;
    }
    if (!serve || server != null) return;
    int port = getHttpPort() != 0 ? getHttpPort() : lastPort;
    try
    {
      server = WebServer.start(this, port);
    }
    catch (IOException e)
    {
      try
      {
        if (getHttpPort() == 0 && port != 0) server = WebServer.start(this, 0);
        else throw e;
      }
      catch (IOException e2)
      {
        LOG.log(Level.SEVERE, "cannot serve HTTP on port " + port, e2);
        setFaultCause("cannot serve HTTP: " + e2.getMessage());
      }
    }
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebService.class);
}
