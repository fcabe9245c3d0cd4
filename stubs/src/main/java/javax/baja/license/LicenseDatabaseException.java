// Stand-in of the Niagara Framework host class javax.baja.license.LicenseDatabaseException.
package javax.baja.license;

public class LicenseDatabaseException extends LicenseException
{
  public LicenseDatabaseException(String msg) { super(msg); }
}
