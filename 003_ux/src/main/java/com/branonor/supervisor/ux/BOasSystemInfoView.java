/*
 * Supplies the full-size browser-side view for the supervisor service and for the system info
 * navigation element, for users with read and invoke permission. The descriptor points at the
 * system info module inside the shared oasSupervisorUtils build.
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

@NiagaraType(
    agent = @AgentOn(
        types = { "oasSupervisorUtils:OasSupervisorService","oasSupervisorUtils:OasSystemInfoNavigationElement" },
        requiredPermissions = "ri"
    )
)
@NiagaraSingleton
public class BOasSystemInfoView extends BSingleton implements BIJavaScript, BIFormFactorMax {

    public static final BOasSystemInfoView INSTANCE = new BOasSystemInfoView();

    @Override
    public Type getType() {return TYPE;}
    public static final Type TYPE = Sys.loadType(BOasSystemInfoView.class);

    private BOasSystemInfoView(){}

    // Builds a new descriptor on each call instead of caching one. The context is not used, so
    // every call gives the same module and build.
    @Override public JsInfo getJsInfo(Context ctx) {
    	return JsInfo.make(	
				BOrd.make("module://oasSupervisorUtils/rc/OasSystemInfo.js")
				, BOasSupervisorUtilsJsBuild.TYPE
			);
    }

}
