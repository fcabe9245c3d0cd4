// Stand-in of the Niagara Framework host class com.tridium.workbench.util.WbUtil: only the members this module calls.
package com.tridium.workbench.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public final class WbUtil
{
  private WbUtil() {}

  /** The running service of that type in the widget's session: the stand-in's in-process station (no Fox), or null. */
  public static BComponent findService(BWidget widget, Type type) { return Sys.getService(type); }
}
