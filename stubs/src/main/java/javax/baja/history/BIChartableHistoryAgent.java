// Stand-in of the Niagara Framework host interface javax.baja.history.BIChartableHistoryAgent: a marker.
package javax.baja.history;

import javax.baja.agent.BIAgent;

public interface BIChartableHistoryAgent extends BIAgent
{
}
