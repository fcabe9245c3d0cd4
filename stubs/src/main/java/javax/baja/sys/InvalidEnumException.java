// Stand-in of the Niagara Framework host class javax.baja.sys.InvalidEnumException.
package javax.baja.sys;

public class InvalidEnumException extends RuntimeException
{
  public InvalidEnumException(String msg) { super(msg); }
}
