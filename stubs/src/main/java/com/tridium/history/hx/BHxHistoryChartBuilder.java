// Stand-in of the Niagara Framework host class com.tridium.history.hx.BHxHistoryChartBuilder: only the members this module calls.
// Writes the chart builder page of a history folder: a selection of its histories, a table of them
// with their records, and the Build and Clear buttons.
package com.tridium.history.hx;

import javax.baja.history.BHistory;
import javax.baja.history.BHistoryFolder;
import javax.baja.history.BHistoryRecord;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BHxHistoryChartBuilder extends BHxView
{
  protected BHxHistoryChartBuilder() {}

  @Override
  public void write(HxOp op) throws Exception
  {
    BHistoryFolder folder = (BHistoryFolder)op.get();
    BHistory[] histories = folder.getHistories();
    String path = op.getPath();
    StringBuffer v = op.getContent();
    op.addJavaScript(BOrd.make("module://history/rc/chartBuilder.js"));

    v.append("<table><tr><td>History</td><td><select id='").append(path).append(".history'>");
    for (BHistory h : histories)
      v.append("<option value='history:").append(html(h.getId())).append("'>").append(html(h.getDisplayName(null))).append("</option>");
    v.append("</select></td></tr></table>\n");

    v.append("<div style='padding: 5px; overflow: auto;'>");
    v.append("<table id='").append(path).append(".histories'><tr><th>History</th><th>Records</th><th>From</th><th>To</th></tr>");
    for (BHistory h : histories)
    {
      BHistoryRecord[] records = h.getRecords();
      v.append("<tr><td>").append(html(h.getDisplayName(null))).append("</td><td>").append(records.length).append("</td><td>")
        .append(records.length == 0 ? "" : html(records[0].getTimestamp().toString())).append("</td><td>")
        .append(records.length == 0 ? "" : html(records[records.length - 1].getTimestamp().toString())).append("</td></tr>");
    }
    v.append("</table></div>\n");

    v.append("<div style='padding-top: 10px; text-align:center;'> ")
      .append("<input type='button' class='button' value='Build' onclick='chartBuilder.build(\"").append(path).append("\");' /> ")
      .append("<input type='button' class='button' value='Clear' onclick='chartBuilder.clear();' /> </div>\n");
  }

  private static String html(String s)
  {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxHistoryChartBuilder.class);
}
