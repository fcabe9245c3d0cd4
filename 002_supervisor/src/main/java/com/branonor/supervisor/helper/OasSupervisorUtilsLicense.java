/*
 * Reports whether the station license grants this module's feature by asking the platform license
 * manager for the vendor and feature pair, returning false instead of throwing.
 */
package com.branonor.supervisor.helper;

import javax.baja.license.FeatureNotLicensedException;
import javax.baja.license.LicenseManager;
import javax.baja.sys.Sys;

public class OasSupervisorUtilsLicense {
    private static final String VENDOR = "ProSystems";
    private static final String FEATURE = "oasSupervisorUtils";

    private OasSupervisorUtilsLicense(){}

    public static final boolean isLicensed(){
        try{
            LicenseManager licenseManager = Sys.getLicenseManager();
            // The returned feature is discarded; the call serves only as a check, since a missing
            // license surfaces as FeatureNotLicensedException.
            licenseManager.getFeature(VENDOR,FEATURE);

            return true;
        }
        catch (FeatureNotLicensedException fnle){
            return false;

        }



    }


}
