// Stand-in of the Niagara Framework host class javax.baja.alarm.BAlarmClass: only the members this module calls.
package javax.baja.alarm;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAlarmClass extends BComponent
{
  public static final Property totalAlarmCount = newProperty(0, 0, null);
  public static final Property inAlarmCount = newProperty(0, 0, null);
  public static final Property unackedAlarmCount = newProperty(0, 0, null);

  public int getTotalAlarmCount() { return getInt(totalAlarmCount); }
  public void setTotalAlarmCount(int v) { setInt(totalAlarmCount, v, null); }
  public int getInAlarmCount() { return getInt(inAlarmCount); }
  public void setInAlarmCount(int v) { setInt(inAlarmCount, v, null); }
  public int getUnackedAlarmCount() { return getInt(unackedAlarmCount); }
  public void setUnackedAlarmCount(int v) { setInt(unackedAlarmCount, v, null); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmClass.class);
}
