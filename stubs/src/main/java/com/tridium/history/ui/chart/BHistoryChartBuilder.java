// Stand-in of the Niagara Framework host class com.tridium.history.ui.chart.BHistoryChartBuilder: only the members this module calls.
package com.tridium.history.ui.chart;

public class BHistoryChartBuilder
{
}
