// Stand-in of the Niagara Framework licence server: it always refuses. No key, setting, date or
// class makes it grant a feature.
package javax.baja.license;

public final class LicenseManager
{
  public static final LicenseManager INSTANCE = new LicenseManager();

  private LicenseManager() {}

  public Feature getFeature(String vendor, String feature) throws FeatureNotLicensedException, LicenseDatabaseException
  {
    // Niagara returns the feature when the station's licence holds it.
    throw new FeatureNotLicensedException(vendor + ':' + feature + " is not licensed");
  }
}
