// Stand-in of the Niagara Framework host class javax.baja.driver.ping.BPingHealth: only the members this module calls.
package javax.baja.driver.ping;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPingHealth extends BStruct
{
  public static final Property down = newProperty(0, false, null);
  public static final Property lastOkTime = newProperty(0, BAbsTime.NULL, null);
  public static final Property lastFailTime = newProperty(0, BAbsTime.NULL, null);

  public boolean getDown() { return getBoolean(down); }
  public BAbsTime getLastOkTime() { return (BAbsTime)get(lastOkTime); }
  public void setLastOkTime(BAbsTime v) { set(lastOkTime, v, null); }
  public BAbsTime getLastFailTime() { return (BAbsTime)get(lastFailTime); }
  public void setLastFailTime(BAbsTime v) { set(lastFailTime, v, null); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPingHealth.class);
}
