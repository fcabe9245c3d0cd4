// Stand-in of the Niagara Framework host class javax.baja.agent.AgentList: only the members this module calls.
package javax.baja.agent;

import java.util.ArrayList;
import java.util.List;

public class AgentList
{
  private final List<AgentInfo> list;

  public AgentList(List<AgentInfo> list) { this.list = new ArrayList<>(list); }

  public int size() { return list.size(); }
  public AgentInfo get(int i) { return list.get(i); }
  public AgentInfo getDefault() { return list.isEmpty() ? null : list.get(0); }

  public AgentInfo get(String id)
  {
    int i = indexOf(id);
    return i < 0 ? null : list.get(i);
  }

  public int indexOf(String id)
  {
    for (int i = 0; i < list.size(); i++) if (list.get(i).getAgentId().equals(id)) return i;
    return -1;
  }

  public void toBottom(String id) { int i = indexOf(id); if (i >= 0) list.add(list.remove(i)); }
  public void remove(String id) { int i = indexOf(id); if (i >= 0) list.remove(i); }
  public AgentInfo[] list() { return list.toArray(new AgentInfo[0]); }
}
