// Stand-in of the Niagara Framework host class javax.baja.security.PermissionException.
package javax.baja.security;

public class PermissionException extends RuntimeException
{
  public PermissionException(String msg) { super(msg); }
}
