/*
 * Renders the inherited hx chart builder page, then rewrites its HTML in place. It adds a
 * stylesheet and script, tags the history table's scroll container with a CSS class, and removes
 * the original centred Build/Clear block. It then reinserts Build and Clear as a table cell right
 * after the history select box. The new Build calls oasChartBuilder with the op's path, while
 * Clear still calls chartBuilder.
 */
package com.branonor.supervisor.ui;

import com.tridium.history.hx.BHxHistoryChartBuilder;

import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOasHxHistoryChartBuilder - moves the Build and Clear buttons next to the history selection.
 * 
 */
@NiagaraType(
  agent=@AgentOn(types={"oasSupervisorUtils:OasHistoryChartBuilder"}, requiredPermissions="ri")
)
@NiagaraSingleton
public class BOasHxHistoryChartBuilder
  extends BHxHistoryChartBuilder
{

  /** Singleton instance. */
  public static final BOasHxHistoryChartBuilder INSTANCE = new BOasHxHistoryChartBuilder();

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BOasHxHistoryChartBuilder.class);
  
  protected BOasHxHistoryChartBuilder()
  {
  }

  /**
   * Write to specified HxOp.
   */
  @Override
  public void write(HxOp op) throws Exception
  {
      // The parent must write first, because every edit below searches the markup it put in the
      // op's content buffer.
      super.write(op);
      StringBuffer v = op.getContent();
      op.addStyleSheet(BOrd.make("module://oasSupervisorUtils/rc/style/OasSupervisorUtils.css"));
      // Each matching padded overflow div gains the class defined in the stylesheet added above.
      replaceText(v,
              "<div style='padding: 5px; overflow: auto;'>",
              "<div style='padding: 5px; overflow: auto;' class='oasChartBuilderHistoryTableHeight'>"
              );
      //oasChartBuilder
      op.addJavaScript(BOrd.make("module://oasSupervisorUtils/rc/OasChartBuilder.js"));
      // Finds the start of the parent's centred button block by its text up to the Build onclick.
      int from = v.indexOf("<div style='padding-top: 10px; text-align:center;'> "
              + "<input type='button' class='button' value='Build' "
              + "onclick='chartBuilder.build(");
      String sEndTag = "</div>";
      // The end falls just past the first closing div after that start, so the whole block, tags
      // included, is cut.
      int to = v.indexOf(sEndTag, from) + sEndTag.length();
      v.replace(from, to, "");
      int startPos = v.indexOf("<table>");
      String select_td = "</select></td>"; // the end of the combobox
      // Searching from the first table, this lands just after the select cell that closes that
      // table's row. In '</select></td></tr></table', the new cell goes between the td and the tr.
      int position = v.indexOf(select_td + "</tr></table", startPos) + select_td.length();
      String btnCode = "<td> <div style='padding-left: 20px;'> "
              + " <input type='button' class='button' value='Build' "
              + " onclick='oasChartBuilder.build(\"" + op.getPath() + "\");' /> "
              + " <input type='button' class='button' value='Clear' "
              + " onclick='chartBuilder.clear();' /> </div></td>";
      v.insert(position, btnCode);
  }
  
  // Replaces each occurrence of replace with with, working left to right.
  private void replaceText(StringBuffer v, final String replace,
      final String with)
  {
      int index = v.indexOf(replace);
      while (index >= 0)
      {
          v.replace(index, index + replace.length(), with);
          // Resumes after the inserted text, so text already substituted is not searched again.
          index = v.indexOf(replace, index + with.length());
      }
  }
}
