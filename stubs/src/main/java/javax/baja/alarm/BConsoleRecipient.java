// Stand-in of the Niagara Framework host class javax.baja.alarm.BConsoleRecipient: the alarm console
// recipient; the alarm records it holds are its BAlarmRecord children.
package javax.baja.alarm;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BConsoleRecipient extends BComponent
{
  public BAlarmRecord[] getAlarmRecords() { return getChildren(BAlarmRecord.class); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BConsoleRecipient.class);
}
