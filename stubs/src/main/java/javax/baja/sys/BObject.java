// Stand-in of the Niagara Framework host class javax.baja.sys.BObject: only the members this module calls.
package javax.baja.sys;

import javax.baja.agent.AgentList;

public abstract class BObject
{
  public abstract Type getType();

  public boolean isNull() { return false; }

  public BComponent asComponent() { return (BComponent)this; }

  public BIcon getIcon() { return BIcon.std("object.png"); }

  public AgentList getAgents() { return getAgents(null); }

  public AgentList getAgents(Context cx) { return Sys.getRegistry().getAgents(getType(), this, cx); }

  public String toString(Context cx) { return toString(); }

  public boolean equivalent(Object o) { return equals(o); }

  public <T> T as(Class<T> cls) { return cls.cast(this); }
}
