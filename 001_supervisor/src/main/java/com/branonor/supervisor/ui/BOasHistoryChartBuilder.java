/*
 * Registers the inherited history chart builder view, unchanged, as an agent on history folders
 * for users holding the ri permissions.
 */
package com.branonor.supervisor.ui;

import com.tridium.history.ui.chart.BHistoryChartBuilder;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BOasHistoryChartBuilder - chart builder view for history folders.
 * 
 */
@NiagaraType(
  agent=@AgentOn(types={"history:HistoryFolder"}, requiredPermissions="ri")
)
public class BOasHistoryChartBuilder
  extends BHistoryChartBuilder
{

  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }

  // Type loaded for this class and returned by getType, so the framework can match the agent
  // declared above.
  public static final Type TYPE = Sys.loadType(BOasHistoryChartBuilder.class);
}
