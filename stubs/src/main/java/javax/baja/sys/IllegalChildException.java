// Stand-in of the Niagara Framework host class javax.baja.sys.IllegalChildException.
package javax.baja.sys;

public class IllegalChildException extends RuntimeException
{
  public IllegalChildException(String msg) { super(msg); }
}
