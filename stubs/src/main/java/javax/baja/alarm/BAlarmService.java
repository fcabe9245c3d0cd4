// Stand-in of the Niagara Framework host class javax.baja.alarm.BAlarmService: its alarm classes are its children.
package javax.baja.alarm;

import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAlarmService extends BAbstractService
{
  public BAlarmClass[] getAlarmClasses() { return getChildren(BAlarmClass.class); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmService.class);
}
