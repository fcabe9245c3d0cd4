/*
 * Registers a browser-side alarm console as a view on alarm:ConsoleRecipient components for users
 * holding read and invoke permission. The one shared instance answers the framework's getJsInfo
 * request with the OasAlarmConsole.js module, loaded through the BOasSupervisorUtilsJsBuild
 * bundle.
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
 * The client side framework for BOasAlarmConsole
 */
@NiagaraType(
  agent = @AgentOn(
    types = { "alarm:ConsoleRecipient" }, requiredPermissions = "ri")
)
@NiagaraSingleton
public class BOasAlarmConsole extends BSingleton implements BIJavaScript, BIFormFactorMax {
	private BOasAlarmConsole() {}

	public JsInfo getJsInfo(Context cx) { return jsInfo; }
	
	public static final BOasAlarmConsole INSTANCE = new BOasAlarmConsole();

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BOasAlarmConsole.class);
	
	// Static fields initialize top to bottom, so INSTANCE is created before this is set; that is
	// harmless only because the empty constructor never reads jsInfo, and constructor code that
	// did would see null.
	private static final JsInfo jsInfo = JsInfo.make(BOrd.make("module://oasSupervisorUtils/rc/OasAlarmConsole.js"), BOasSupervisorUtilsJsBuild.TYPE);
}
