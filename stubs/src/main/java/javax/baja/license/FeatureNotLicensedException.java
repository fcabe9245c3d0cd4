// Stand-in of the Niagara Framework host class javax.baja.license.FeatureNotLicensedException.
package javax.baja.license;

public class FeatureNotLicensedException extends LicenseException
{
  public FeatureNotLicensedException(String msg) { super(msg); }
}
