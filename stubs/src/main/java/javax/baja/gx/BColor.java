// Stand-in of the Niagara Framework host class javax.baja.gx.BColor: only the members this module calls.
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BColor extends BSimple
{
  public static final BColor NULL = new BColor(0, 0, 0, 0, true);
  private final int r, g, b, a;
  private final boolean isNull;

  private BColor(int r, int g, int b, int a, boolean isNull) { this.r = r; this.g = g; this.b = b; this.a = a; this.isNull = isNull; }

  public static BColor make(int r, int g, int b, int a) { return new BColor(r, g, b, a, false); }

  /** "#rrggbb" or "#rrggbbaa". */
  public static BColor make(String s)
  {
    String h = s.trim().startsWith("#") ? s.trim().substring(1) : s.trim();
    // Only hex forms parse here: a colour name or an rgb() string throws, whereas Niagara's BColor
    // also accepts those forms.
    int v = (int)Long.parseLong(h.substring(0, 6), 16);
    int a = h.length() >= 8 ? Integer.parseInt(h.substring(6, 8), 16) : 255;
    return make((v >> 16) & 0xff, (v >> 8) & 0xff, v & 0xff, a);
  }

  @Override public boolean isNull() { return isNull; }
  public String toHtmlStringWithAlpha() { return isNull ? "rgba(0,0,0,0)" : String.format("rgba(%d,%d,%d,%s)", r, g, b, a == 255 ? "1" : String.valueOf(a / 255.0)); }
  @Override public String encodeToString() { return isNull ? "null" : String.format("#%02x%02x%02x%s", r, g, b, a == 255 ? "" : String.format("%02x", a)); }
  @Override public BSimple decodeFromString(String s) { return s.trim().equals("null") ? NULL : make(s); }
  @Override public String toString() { return encodeToString(); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BColor.class);
}
