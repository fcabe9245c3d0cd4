// Stand-in of the Niagara Framework host class javax.baja.file.FilePath: only the members this module calls.
// "^a/b" is relative to the station home.
package javax.baja.file;

import javax.baja.naming.OrdQuery;

public class FilePath implements OrdQuery
{
  private final String body;

  public FilePath(String body) { this.body = body; }

  @Override public String getScheme() { return "file"; }
  @Override public String getBody() { return body; }
  @Override public String toString() { return "file:" + body; }

  public FilePath merge(String name)
  {
    return new FilePath(body.endsWith("/") || body.endsWith("^") ? body + name : body + '/' + name);
  }

  public String getName()
  {
    String b = body.endsWith("/") ? body.substring(0, body.length() - 1) : body;
    return b.substring(Math.max(b.lastIndexOf('/'), b.lastIndexOf('^')) + 1);
  }

  /** The path below the station home ("" for the home itself). */
  public String getHomeRelative()
  {
    String b = body.startsWith("^") ? body.substring(1) : body;
    while (b.startsWith("/")) b = b.substring(1);
    return b;
  }
}
