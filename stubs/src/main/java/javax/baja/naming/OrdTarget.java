// Stand-in of the Niagara Framework host class javax.baja.naming.OrdTarget: only the members this module calls.
// Resolves each query of an ord in turn; host parts may register more schemes (history, ...).
package javax.baja.naming;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import javax.baja.collection.BITable;
import javax.baja.file.BFileSystem;
import javax.baja.file.FilePath;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BStation;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class OrdTarget
{
  private static final Map<String, BiFunction<BObject, String, BObject>> SCHEMES = new ConcurrentHashMap<>();

  private final BOrd ord;
  private final BObject object;
  private final ViewQuery viewQuery;

  private OrdTarget(BOrd ord, BObject object, ViewQuery viewQuery)
  {
    this.ord = ord;
    this.object = object;
    this.viewQuery = viewQuery;
  }

  public static void registerScheme(String scheme, BiFunction<BObject, String, BObject> resolver) { SCHEMES.put(scheme, resolver); }

  public BObject get() { return object; }
  public ViewQuery getViewQuery() { return viewQuery; }

  public BComponent getComponent()
  {
    if (object instanceof BComponent) return (BComponent)object;
    for (BComplex c = object instanceof BComplex ? (BComplex)object : null; c != null; c = c.getParent())
      if (c instanceof BComponent) return (BComponent)c;
    return null;
  }

  public BOrd getOrdWithoutViewQuery()
  {
    List<OrdQuery> list = new ArrayList<>();
    for (OrdQuery q : ord.parse()) if (!(q instanceof ViewQuery)) list.add(q);
    return BOrd.make(list.toArray(new OrdQuery[0]));
  }

  static OrdTarget resolve(BOrd ord, BObject base)
  {
    if (ord.isNull()) throw new UnresolvedException("null ord");
    BObject cur = base;
    ViewQuery view = null;
    for (OrdQuery q : ord.parse())
    {
      String body = q.getBody();
      switch (q.getScheme())
      {
        // Here local: goes straight to the station, whereas in Niagara local: names the local host
        // and a following station: query moves on to the station.
        case "local":
        case "station":
          cur = Sys.getStation();
          break;
        case "slot":
          cur = resolveSlot(cur, (SlotPath)q);
          break;
        case "h":
          cur = station(cur).getComponentByHandle(body);
          break;
        case "file":
          cur = (BObject)BFileSystem.INSTANCE.findFile((FilePath)q);
          break;
        case "module":
          cur = (BObject)BFileSystem.INSTANCE.findModuleFile(body);
          break;
        case "service":
          cur = Sys.getService(Sys.getType(body));
          break;
        case "bql":
          // This stub reads only the last word of the query, as a type spec. It ignores
          // projections, where clauses and every other word, and it returns the matching
          // components under the base as the rows. Niagara's BQL evaluates the whole statement
          // instead.
          cur = (BObject)bql(cur, body);
          break;
        case "view":
          view = (ViewQuery)q;
          break;
        default:
          BiFunction<BObject, String, BObject> r = SCHEMES.get(q.getScheme());
          if (r == null) throw new UnresolvedException("Unknown scheme " + q.getScheme() + " in " + ord);
          cur = r.apply(cur, body);
      }
      if (cur == null) throw new UnresolvedException("Cannot resolve " + q + " of " + ord);
    }
    return new OrdTarget(ord, cur, view);
  }

  private static BStation station(BObject cur)
  {
    BStation s = cur instanceof BComponent ? ((BComponent)cur).getStation() : null;
    return s != null ? s : Sys.getStation();
  }

  private static BObject resolveSlot(BObject cur, SlotPath path)
  {
    BObject c = path.isAbsolute() || cur == null ? station(cur) : cur;
    for (String name : path.getNames())
    {
      if (!(c instanceof BComplex)) return null;
      BValue v = ((BComplex)c).get(name);
      if (v == null) return null;
      c = v;
    }
    return c;
  }

  /** {@code select * from module:Type}: the components of that type under the base. */
  private static BITable<BComponent> bql(BObject cur, String body)
  {
    String[] words = body.trim().split("\\s+");
    Type type = Sys.getType(words[words.length - 1]);
    List<BComponent> rows = new ArrayList<>();
    collect(cur instanceof BComponent ? (BComponent)cur : Sys.getStation(), type, rows);
    return new BITable.ListTable<>(rows);
  }

  private static void collect(BComponent c, Type type, List<BComponent> rows)
  {
    for (BComponent kid : c.getChildComponents())
    {
      if (kid.getType().is(type)) rows.add(kid);
      collect(kid, type, rows);
    }
  }
}
