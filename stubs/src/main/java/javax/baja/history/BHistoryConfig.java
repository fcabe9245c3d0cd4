// Stand-in of the Niagara Framework host class javax.baja.history.BHistoryConfig: only the members this module calls.
// The configuration of a point's history; robots tag it with dynamic slots.
package javax.baja.history;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHistoryConfig extends BComponent
{
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryConfig.class);
}
