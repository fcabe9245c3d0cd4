// Stand-in of the Niagara Framework host class com.tridium.history.ui.chart.BHistoryChartBuilder: only the members this module calls.
// The Workbench chart builder view of a history folder; its page is written by its Hx agent.
package com.tridium.history.ui.chart;

import javax.baja.agent.BIAgent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BHistoryChartBuilder extends BWidget implements BIAgent
{
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryChartBuilder.class);
}
