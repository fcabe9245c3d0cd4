// Stand-in of the Niagara Framework host class javax.baja.sys.BFacets: only the members this module calls.
package javax.baja.sys;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BFacets extends BSimple
{
  public static final String SHOW_SECONDS = "showSeconds";
  public static final String SHOW_MILLISECONDS = "showMilliseconds";
  public static final String FIELD_EDITOR = "fieldEditor";
  public static final String MULTI_LINE = "multiLine";
  public static final String RANGE = "range";
  public static final String TRUE_TEXT = "trueText";
  public static final String FALSE_TEXT = "falseText";
  public static final String UNITS = "units";
  public static final String PRECISION = "precision";

  public static final BFacets NULL = new BFacets(new LinkedHashMap<>());
  public static final BFacets DEFAULT = NULL;

  private final LinkedHashMap<String, BObject> map;

  private BFacets(LinkedHashMap<String, BObject> map) { this.map = map; }

  public static BFacets make(String key, BObject value) { return make(NULL, key, value); }
  public static BFacets make(String key, String value) { return make(key, BString.make(value)); }
  public static BFacets make(String key, boolean value) { return make(key, BBoolean.make(value)); }
  public static BFacets make(String key, int value) { return make(key, BInteger.make(value)); }

  public static BFacets make(String[] keys, BObject[] values)
  {
    LinkedHashMap<String, BObject> m = new LinkedHashMap<>();
    for (int i = 0; i < keys.length; i++) m.put(keys[i], values[i]);
    return new BFacets(m);
  }

  public static BFacets make(BFacets base, String key, BObject value)
  {
    LinkedHashMap<String, BObject> m = new LinkedHashMap<>(base == null ? NULL.map : base.map);
    m.put(key, value);
    return new BFacets(m);
  }

  public static BFacets make(BFacets a, BFacets b)
  {
    LinkedHashMap<String, BObject> m = new LinkedHashMap<>(a.map);
    m.putAll(b.map);
    return new BFacets(m);
  }

  public static BFacets makeRemove(BFacets base, String key)
  {
    LinkedHashMap<String, BObject> m = new LinkedHashMap<>(base.map);
    m.remove(key);
    return new BFacets(m);
  }

  public String[] list() { return map.keySet().toArray(new String[0]); }
  public BObject get(String key) { return map.get(key); }
  public BObject get(String key, BObject def) { BObject v = map.get(key); return v == null ? def : v; }
  public String gets(String key, String def) { BObject v = map.get(key); return v == null ? def : v.toString(); }
  public int size() { return map.size(); }
  @Override public boolean isNull() { return map.isEmpty(); }

  /** Encoded as {@code key=s:text|key=b:true|key=i:1|key=d:1.5}. */
  @Override
  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, BObject> e : map.entrySet())
    {
      if (sb.length() > 0) sb.append('|');
      BObject v = e.getValue();
      String code = v instanceof BBoolean ? "b" : v instanceof BInteger ? "i" : v instanceof BDouble ? "d" : "s";
      sb.append(e.getKey()).append('=').append(code).append(':').append(v instanceof BSimple ? ((BSimple)v).encodeToString() : v.toString());
    }
    return sb.toString();
  }

  @Override
  public BSimple decodeFromString(String s)
  {
    LinkedHashMap<String, BObject> m = new LinkedHashMap<>();
    for (String part : s.split("\\|"))
    {
      if (part.trim().isEmpty()) continue;
      int eq = part.indexOf('=');
      String key = part.substring(0, eq).trim();
      String val = part.substring(eq + 1);
      String code = val.length() > 1 && val.charAt(1) == ':' ? val.substring(0, 1) : "s";
      if (val.length() > 1 && val.charAt(1) == ':') val = val.substring(2);
      m.put(key, code.equals("b") ? BBoolean.make(Boolean.parseBoolean(val)) : code.equals("i") ? BInteger.make(Integer.parseInt(val))
        : code.equals("d") ? BDouble.make(Double.parseDouble(val)) : BString.make(val));
    }
    return new BFacets(m);
  }

  @Override public String toString() { return encodeToString(); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFacets.class);
}
