// Stand-in of the Niagara Framework host class javax.baja.history.BHistoryRecord: one record of a history.
package javax.baja.history;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BDouble;
import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHistoryRecord extends BStruct
{
  public static final Property timestamp = newProperty(0, BAbsTime.NULL, null);
  public static final Property value = newProperty(0, BDouble.make(0), null);

  public static BHistoryRecord make(BAbsTime timestamp, BValue value)
  {
    BHistoryRecord r = new BHistoryRecord();
    r.set("timestamp", timestamp);
    r.set("value", value);
    return r;
  }

  public BAbsTime getTimestamp() { return (BAbsTime)get(timestamp); }
  public BValue getValue() { return get(value); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryRecord.class);
}
