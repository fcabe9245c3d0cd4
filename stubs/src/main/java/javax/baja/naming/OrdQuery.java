// Stand-in of the Niagara Framework host interface javax.baja.naming.OrdQuery: only the members this module calls.
package javax.baja.naming;

public interface OrdQuery
{
  String getScheme();
  String getBody();
}
