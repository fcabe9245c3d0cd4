// Stand-in of the Niagara Framework host class javax.baja.license.LicenseException.
package javax.baja.license;

public class LicenseException extends RuntimeException
{
  public LicenseException(String msg) { super(msg); }
}
