// Stand-in of the Niagara Framework host class com.tridium.program.Robot: only the members this module calls.
// A program run once on the station; what it prints to log is the run's log.
package com.tridium.program;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class Robot
{
  private final StringWriter logText = new StringWriter();
  protected final PrintWriter log = new PrintWriter(logText, true);

  public abstract void run() throws Exception;

  public String getLogText() { return logText.toString(); }
}
