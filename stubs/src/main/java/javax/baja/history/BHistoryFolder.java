// Stand-in of the Niagara Framework host class javax.baja.history.BHistoryFolder: a folder of the history space holding histories.
package javax.baja.history;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHistoryFolder extends BComponent
{
  public BHistory[] getHistories() { return getChildren(BHistory.class); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryFolder.class);
}
