/*
 * Supplies the browser-side view for NiagaraStation components as a full-size view. The singleton
 * answers the framework's request for JavaScript with one fixed descriptor that names the station
 * view module and the shared oasSupervisorUtils build.
 */
package com.branonor.supervisor.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BSingleton;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * Registered as a view on niagaraDriver:NiagaraStation objects but not preferred, so it must be picked
 * explicitly; users need read and invoke permission.
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "niagaraDriver:NiagaraStation" },
    defaultAgent = AgentOn.Preference.NOT_PREFERRED,
    requiredPermissions = "ri"
  )
)
@NiagaraSingleton
public class BOasNiagaraStationView extends BSingleton implements BIJavaScript, BIFormFactorMax {

  //Singleton instance
  public static final BOasNiagaraStationView INSTANCE = new BOasNiagaraStationView();

  @Override
  public Type getType() {return TYPE;}
  public static final Type TYPE = Sys.loadType(BOasNiagaraStationView.class);

  private BOasNiagaraStationView(){}

  // Ignores the context and returns the one cached descriptor, so every user and every station
  // gets the same module.
  @Override public JsInfo getJsInfo(Context cx){ return jsInfo;}

  // Built once at class load. Pairing the module path with the build type ties the module to the
  // minified bundle that the build lists.
  private static final JsInfo jsInfo = JsInfo.make(
      BOrd.make("module://oasSupervisorUtils/rc/OasNiagaraStationView.js"),
      BOasSupervisorUtilsJsBuild.TYPE
  );

}
