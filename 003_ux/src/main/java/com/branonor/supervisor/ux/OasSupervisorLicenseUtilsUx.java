/*
 * Picks which JavaScript module a view loads from the license check. It then wraps the chosen path
 * in a descriptor tied to the shared oasSupervisorUtils build.
 */
package com.branonor.supervisor.ux;

import com.branonor.supervisor.helper.OasSupervisorUtilsLicense;

import javax.baja.naming.BOrd;
import javax.baja.web.js.JsInfo;

public class OasSupervisorLicenseUtilsUx {
  private OasSupervisorLicenseUtilsUx(){}


  // Returns the requested view, or the unlicensed placeholder view when no license is present
  public static final String checkLicenseAndGetView(String ord){

    if(OasSupervisorUtilsLicense.isLicensed())
      return ord;
    else
      return "module://oasSupervisorUtils/rc/widget/base/unlicensed/OasUnlicensed.js";
  }

  /**
   * Without a license, the caller's path is replaced, so the view loads the unlicensed placeholder
   * from the same build.
   */
  public static final JsInfo getJsInfo(String ord){
    return JsInfo.make(BOrd.make(
        OasSupervisorLicenseUtilsUx.checkLicenseAndGetView(ord)), BOasSupervisorUtilsJsBuild.TYPE
    );
  }
}
