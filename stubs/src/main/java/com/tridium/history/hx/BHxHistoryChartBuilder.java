// Stand-in of the Niagara Framework host class com.tridium.history.hx.BHxHistoryChartBuilder: only the members this module calls.
package com.tridium.history.hx;

public class BHxHistoryChartBuilder
{
}
