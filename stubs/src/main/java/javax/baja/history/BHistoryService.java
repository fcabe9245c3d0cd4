// Stand-in of the Niagara Framework host class javax.baja.history.BHistoryService: the station's history
// space, reached by the ord scheme history: ("history:/folder/history"); it holds history folders.
package javax.baja.history;

import javax.baja.naming.OrdTarget;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHistoryService extends BAbstractService
{
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryService.class);

  static
  {
    OrdTarget.registerScheme("history", (base, body) -> resolve(body));
  }

  /** The folder or history at the body's path of names in the current station's space (the space itself for "/"). */
  private static BObject resolve(String body)
  {
    BValue cur = Sys.getService(TYPE);
    for (String name : body.split("/"))
    {
      if (name.isEmpty()) continue;
      if (!(cur instanceof BComponent)) return null;
      cur = ((BComponent)cur).get(name);
    }
    return cur instanceof BHistoryFolder || cur instanceof BHistory || cur instanceof BHistoryService ? cur : null;
  }
}
