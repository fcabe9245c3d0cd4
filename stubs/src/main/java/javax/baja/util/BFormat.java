// Stand-in of the Niagara Framework host class javax.baja.util.BFormat: text with %path% parts taken
// from a target: a dotted path of slot names, or displayName / name of the object reached.
package javax.baja.util;

import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFormat extends BSimple
{
  public static final BFormat DEFAULT = new BFormat("");
  private final String pattern;

  private BFormat(String pattern) { this.pattern = pattern; }

  public static BFormat make(String pattern) { return new BFormat(pattern); }

  public static String format(String pattern, BObject target) { return make(pattern).format(target); }

  public String format(BObject target)
  {
    StringBuilder sb = new StringBuilder();
    int i = 0;
    while (i < pattern.length())
    {
      int start = pattern.indexOf('%', i);
      int end = start < 0 ? -1 : pattern.indexOf('%', start + 1);
      if (end < 0) { sb.append(pattern.substring(i)); break; }
      sb.append(pattern, i, start);
      sb.append(start + 1 == end ? "%" : resolve(target, pattern.substring(start + 1, end)));
      i = end + 1;
    }
    return sb.toString();
  }

  /**
   * Only dotted slot paths, with displayName, name and parent, are resolved in this stub;
   * Niagara's BFormat also evaluates script calls such as lexicon(...) inside the percent signs.
   */
  private static String resolve(BObject target, String path)
  {
    BObject cur = target;
    for (String name : path.split("\\."))
    {
      if (cur instanceof BComplex && name.equals("displayName")) return ((BComplex)cur).getDisplayName(null);
      if (cur instanceof BComplex && name.equals("name")) return ((BComplex)cur).getName();
      if (cur instanceof BComplex && name.equals("parent")) { cur = ((BComplex)cur).getParent(); continue; }
      BObject next = cur instanceof BComplex ? ((BComplex)cur).get(name) : null;
      if (next == null) return "err:" + path;
      cur = next;
    }
    return cur.toString(Context.NULL);
  }

  @Override public String encodeToString() { return pattern; }
  @Override public BSimple decodeFromString(String s) { return make(s); }
  @Override public String toString() { return pattern; }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFormat.class);
}
