// Stand-in of the Niagara Framework host history (javax.baja.history.BIHistory): a history of the
// history space; its records are its BHistoryRecord children, oldest first; its id is its path in the
// space ("/folder/name").
package javax.baja.history;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHistory extends BComponent
{
  public void append(BAbsTime timestamp, BValue value) { add("record?", BHistoryRecord.make(timestamp, value)); }

  public BHistoryRecord[] getRecords() { return getChildren(BHistoryRecord.class); }

  public String getId()
  {
    StringBuilder id = new StringBuilder();
    for (BComplex c = this; c != null && !(c instanceof BHistoryService) && c.getName() != null; c = c.getParent())
      id.insert(0, "/" + c.getName());
    return id.toString();
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistory.class);
}
