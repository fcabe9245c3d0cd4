/*
 * Offers a browser-side chart as the preferred view on history folders and chart files for users
 * with read permission. The single instance reports its JavaScript module, OasChartWidget.js,
 * together with the BOasSupervisorUtilsJsBuild bundle it is loaded from, and it also implements
 * the chartable-history-agent and collection-support interfaces.
 */
package com.branonor.supervisor.ux;

import com.tridium.web.BICollectionSupport;

import javax.baja.history.BIChartableHistoryAgent;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

@NiagaraType(
  agent = @AgentOn(
    types = { "history:HistoryFolder", "webChart:ChartFile" }, 
	  requiredPermissions = "r",
	  defaultAgent = AgentOn.Preference.PREFERRED
  )
)
public class BOasChartWidget extends BSingleton implements BIJavaScript, BIFormFactorMax, BIChartableHistoryAgent, BICollectionSupport {
  // Private so INSTANCE is the only instance, the one the framework takes as the agent.
  private BOasChartWidget() {}
  public static final BOasChartWidget INSTANCE = new BOasChartWidget();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasChartWidget.class);
  
  public JsInfo getJsInfo(Context cx) { return jsInfo; }
  // Built once when the class loads and returned for every call, whatever Context is passed in.
  private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://oasSupervisorUtils/rc/OasChartWidget.js"), BOasSupervisorUtilsJsBuild.TYPE);

}
