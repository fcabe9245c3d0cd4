/*
 * Tests that a history folder offers the chart-builder agent and that its Hx view renders a page.
 * The test builds a folder with two histories, each holding two samples one minute apart, places
 * it under a HistoryService, and starts the station. It then takes the registry's default agent
 * for the type, writes it into an HxOp for history:/site, and checks the style sheet, the script,
 * the table wrapper and the per-history options. It also checks that there is exactly one Build
 * button, placed after the select and before Clear.
 */
package com.branonor.supervisor.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.baja.history.BHistory;
import javax.baja.history.BHistoryFolder;
import javax.baja.history.BHistoryService;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BDouble;
import javax.baja.sys.BStation;
import javax.baja.sys.Sys;
import javax.baja.util.BServiceContainer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BOasHistoryChartBuilderTest
{
  @AfterEach
  void reset() { Sys.setStation(null); }

  @Test
  void theHxAgentMovesBuildAndClearNextToTheHistorySelection() throws Exception
  {
    BHistoryFolder folder = new BHistoryFolder();
    for (String name : new String[] { "outsideTemp", "flow" })
    {
      BHistory h = new BHistory();
      folder.add(name, h);
      // BAbsTime.make takes milliseconds, so 60000 is one minute after the first sample.
      h.append(BAbsTime.make(0), BDouble.make(1));
      h.append(BAbsTime.make(60000), BDouble.make(2));
    }
    BHistoryService histories = new BHistoryService();
    histories.add("site", folder);
    BStation st = new BStation();
    BServiceContainer svc = new BServiceContainer();
    st.add("Services", svc);
    svc.add("HistoryService", histories);
    Sys.setStation(st);
    st.start();

    // The agent list is searched by the type's string form.
    assertTrue(folder.getAgents().indexOf(BOasHistoryChartBuilder.TYPE.toString()) >= 0);
    BHxView hx = (BHxView)Sys.getRegistry().getAgents(BOasHistoryChartBuilder.TYPE, null, null).getDefault().getInstance();
    assertEquals(BOasHxHistoryChartBuilder.class, hx.getClass());

    // "cb" is the op id; the page's Build handler passes it back as oasChartBuilder.build("cb").
    HxOp op = new HxOp("cb", BOrd.make("history:/site").resolve());
    hx.write(op);
    String page = op.getContent().toString();
    assertArrayEquals(new BOrd[] { BOrd.make("module://oasSupervisorUtils/rc/style/OasSupervisorUtils.css") }, op.getStyleSheets());
    assertTrue(java.util.Arrays.asList(op.getJavaScripts()).contains(BOrd.make("module://oasSupervisorUtils/rc/OasChartBuilder.js")));
    assertTrue(page.contains("<div style='padding: 5px; overflow: auto;' class='oasChartBuilderHistoryTableHeight'>"));
    assertTrue(page.contains("<option value='history:/site/flow'>flow</option>"));
    assertFalse(page.contains("'chartBuilder.build("), "the host's Build button is gone");
    int select = page.indexOf("</select></td>");
    int build = page.indexOf("onclick='oasChartBuilder.build(\"cb\");'");
    int clear = page.indexOf("onclick='chartBuilder.clear();'");
    // On failure the message prints the whole page.
    assertTrue(select < build && build < clear && clear < page.indexOf("</tr></table>"), page);
    // A limit of -1 keeps trailing empty pieces, so the count is pieces minus one; one occurrence
    // gives two pieces.
    assertEquals(1, page.split("value='Build'", -1).length - 1);
  }
}
