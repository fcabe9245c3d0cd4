// Stand-in of the Niagara Framework host class javax.baja.naming.BOrd: only the members this module calls.
// An ord is queries joined by '|'; it resolves against the running stand-in station, its files and modules.
package javax.baja.naming;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.baja.file.FilePath;
import javax.baja.security.BPermissions;
import javax.baja.security.PermissionException;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BOrd extends BSimple
{
  public static final BOrd NULL = new BOrd("null");
  public static final BOrd DEFAULT = NULL;

  private final String ord;

  private BOrd(String ord) { this.ord = ord; }

  public static BOrd make(String s)
  {
    if (s == null) return NULL;
    s = s.trim();
    return s.isEmpty() || s.equals("null") ? NULL : new BOrd(s);
  }

  public static BOrd make(BOrd base, String child) { return make(base, make(child)); }

  public static BOrd make(BOrd base, BOrd child)
  {
    if (base == null || base.isNull()) return child;
    if (child == null || child.isNull()) return base;
    return new BOrd(base.ord + '|' + child.ord);
  }

  public static BOrd make(OrdQuery[] queries)
  {
    List<String> parts = new ArrayList<>();
    for (OrdQuery q : queries) parts.add(q.toString());
    return make(String.join("|", parts));
  }

  @Override public boolean isNull() { return this == NULL || ord.equals("null"); }
  @Override public String encodeToString() { return ord; }
  @Override public BSimple decodeFromString(String s) { return make(s); }
  @Override public String toString() { return ord; }

  public OrdQuery[] parse()
  {
    if (isNull()) return new OrdQuery[0];
    List<OrdQuery> list = new ArrayList<>();
    for (String part : ord.split("\\|"))
    {
      part = part.trim();
      int colon = part.indexOf(':');
      String scheme = colon < 0 ? part : part.substring(0, colon);
      String body = colon < 0 ? "" : part.substring(colon + 1);
      switch (scheme)
      {
        case "slot": list.add(new SlotPath(body)); break;
        case "file": list.add(new FilePath(body)); break;
        case "view": list.add(new ViewQuery(body)); break;
        default: list.add(new BasicQuery(scheme, body));
      }
    }
    return list.toArray(new OrdQuery[0]);
  }

  /** Drops the host and session queries ("local:", "ip:", "fox:", ...) before "station:". */
  public BOrd relativizeToSession()
  {
    OrdQuery[] q = parse();
    for (int i = 0; i < q.length; i++)
      if (q[i].getScheme().equals("station")) return make(Arrays.copyOfRange(q, i, q.length));
    return this;
  }

  public BOrd getSubOrd(int from) { return make(Arrays.copyOfRange(parse(), from, parse().length)); }

  public OrdTarget resolve() { return resolve(null); }

  public OrdTarget resolve(BObject base) { return OrdTarget.resolve(this, base); }

  /** Resolves as the context's user: a component that user may not read is refused. */
  public OrdTarget resolve(BObject base, Context cx)
  {
    OrdTarget t = resolve(base);
    BComponent c = t.getComponent();
    if (c != null && !c.getPermissions(cx).has(BPermissions.OPERATOR_READ))
      throw new PermissionException(cx.getUser().getUsername() + " may not read " + c.getSlotPath());
    return t;
  }

  public BObject get() { return resolve().get(); }

  public BObject get(BObject base) { return resolve(base).get(); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrd.class);
}
