// Stand-in of the Niagara Framework host class javax.baja.gx.BFont: only the members this module calls.
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFont extends BSimple
{
  public static final BFont DEFAULT = new BFont("sans-serif", 12);
  private final String name;
  private final double size;

  private BFont(String name, double size) { this.name = name; this.size = size; }

  public static BFont make(String name, double size) { return new BFont(name, size); }

  public String getName() { return name; }
  public double getSize() { return size; }
  /** CSS font shorthand, "12.0pt Source Sans Pro". */
  @Override public String encodeToString() { return size + "pt " + name; }
  @Override public BSimple decodeFromString(String s)
  {
    String t = s.trim();
    int sp = t.indexOf(' ');
    return make(t.substring(sp + 1), Double.parseDouble(t.substring(0, sp).replace("pt", "")));
  }
  @Override public String toString() { return encodeToString(); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFont.class);
}
