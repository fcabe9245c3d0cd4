// Stand-in of the Niagara Framework host class javax.baja.workbench.util.BNotificationHandler: only the members this module calls.
// A raised notification reaches, in each open shell, the handler agents registered on its type.
package javax.baja.workbench.util;

import java.util.function.Consumer;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.BIAgent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BNotification;
import javax.baja.workbench.BWbShell;

public abstract class BNotificationHandler extends BObject implements BIAgent
{
  public abstract void handle(BWbShell shell, BNotification notification, Context cx);

  /** Registers the shell for raised notifications; answers the listener to remove when it closes. */
  public static Consumer<BNotification> listen(BWbShell shell)
  {
    Consumer<BNotification> listener = n ->
    {
      for (AgentInfo a : n.getAgents().list())
      {
        if (BNotificationHandler.class.isAssignableFrom(a.getAgentType().getTypeClass()))
          ((BNotificationHandler)a.getInstance()).handle(shell, n, null);
      }
    };
    BNotification.addListener(listener);
    return listener;
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNotificationHandler.class);
}
