// Stand-in of the Niagara Framework host class com.tridium.kitControl.util.BMultiVibrator: only the slots.
package com.tridium.kitControl.util;

import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BMultiVibrator extends BComponent
{
  /**
   * Nothing here toggles out, unlike kitControl, whose output oscillates each period.
   */
  public static final Property out = newProperty(0, new BStatusBoolean(), null);
  public static final Property period = newProperty(0, BRelTime.make(1000L), null);

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMultiVibrator.class);
}
