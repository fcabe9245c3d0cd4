// Stand-in of the Niagara Framework host class javax.baja.hx.BHxView: only the members this module calls.
// The browser (Hx) agent of a Workbench view: writes the view's page for an HxOp.
package javax.baja.hx;

import javax.baja.agent.BIAgent;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHxView extends BSingleton implements BIAgent
{
  public abstract void write(HxOp op) throws Exception;

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxView.class);
}
