// Stand-in of the Niagara Framework host class javax.baja.log.Log: hands on to java.util.logging.
package javax.baja.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Log
{
  private final Logger logger;

  private Log(String name) { logger = Logger.getLogger(name); }

  public static Log getLog(String name) { return new Log(name); }

  public void error(String msg) { logger.severe(msg); }
  public void error(String msg, Throwable t) { logger.log(Level.SEVERE, msg, t); }
  public void warning(String msg) { logger.warning(msg); }
  public void message(String msg) { logger.info(msg); }
}
