// Stand-in of the Niagara Framework host class javax.baja.alarm.BAlarmRecord: one alarm, with its
// alarm data facets.
package javax.baja.alarm;

import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAlarmRecord extends BStruct
{
  public static final Property timestamp = newProperty(0, BAbsTime.NULL, null);
  public static final Property source = newProperty(0, BOrd.NULL, null);
  public static final Property alarmClass = newProperty(0, "defaultAlarmClass", null);
  /**
   * Source and ack state are plain strings in this stub, whereas the Niagara BAlarmRecord holds
   * them as BSourceState and BAckState enums.
   */
  public static final Property sourceState = newProperty(0, "offnormal", null);
  public static final Property ackState = newProperty(0, "unacked", null);
  public static final Property priority = newProperty(0, 255, null);
  public static final Property alarmData = newProperty(0, BFacets.NULL, null);

  public BAbsTime getTimestamp() { return (BAbsTime)get(timestamp); }
  public BOrd getSource() { return (BOrd)get(source); }
  public String getAlarmClass() { return getString(alarmClass); }
  public String getSourceState() { return getString(sourceState); }
  public String getAckState() { return getString(ackState); }
  public int getPriority() { return getInt(priority); }
  public BFacets getAlarmData() { return (BFacets)get(alarmData); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmRecord.class);
}
