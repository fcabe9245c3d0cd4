// Stand-in of the Niagara Framework host class javax.baja.ui.pane.BFlowPane: only the members this module calls.
// Its widgets are its child slots, in the order added.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BFlowPane extends BWidget
{
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFlowPane.class);
}
