// Stand-in of the Niagara Framework host class javax.baja.agent.AgentInfo: only the members this module calls.
package javax.baja.agent;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class AgentInfo
{
  private final String agentId;

  public AgentInfo(String agentId)
  {
    this.agentId = agentId;
  }

  public String getAgentId() { return agentId; }
  public Type getAgentType() { return Sys.getType(agentId); }
  public BObject getInstance() { return getAgentType().getInstance(); }
  @Override public String toString() { return agentId; }
}
