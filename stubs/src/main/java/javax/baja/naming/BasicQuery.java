// Stand-in of the Niagara Framework host class javax.baja.naming.BasicQuery: a scheme and its body.
package javax.baja.naming;

public class BasicQuery implements OrdQuery
{
  private final String scheme;
  private final String body;

  public BasicQuery(String scheme, String body)
  {
    this.scheme = scheme;
    this.body = body;
  }

  @Override public String getScheme() { return scheme; }
  @Override public String getBody() { return body; }
  @Override public String toString() { return scheme + ':' + body; }
}
