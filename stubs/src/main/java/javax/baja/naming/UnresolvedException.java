// Stand-in of the Niagara Framework host class javax.baja.naming.UnresolvedException.
package javax.baja.naming;

public class UnresolvedException extends RuntimeException
{
  public UnresolvedException(String msg) { super(msg); }
}
