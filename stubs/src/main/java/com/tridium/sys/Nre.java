// Stand-in of the Niagara Framework host class com.tridium.sys.Nre: facts of this machine and JVM.
package com.tridium.sys;

import java.lang.management.ManagementFactory;

public final class Nre
{
  /** When this JVM started, in epoch millis. */
  public static final long bootTime = ManagementFactory.getRuntimeMXBean().getStartTime();

  private Nre() {}

  /** A PC install of the host reports "Workstation" as its host model. */
  public static String getHostModel() { return "Workstation"; }
}
