// Stand-in of the Niagara Framework host class javax.baja.naming.ViewQuery: only the members this module calls.
// Body: the view id (a type spec) and, after '?', parameters.
package javax.baja.naming;

public class ViewQuery extends BasicQuery
{
  public ViewQuery(String body) { super("view", body); }

  public String getViewId()
  {
    int q = getBody().indexOf('?');
    return q < 0 ? getBody() : getBody().substring(0, q);
  }
}
