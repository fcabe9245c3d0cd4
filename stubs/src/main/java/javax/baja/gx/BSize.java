// Stand-in of the Niagara Framework host class javax.baja.gx.BSize: only the members this module calls.
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSize extends BSimple
{
  public static final BSize DEFAULT = new BSize(0, 0);
  private final double width, height;

  private BSize(double width, double height) { this.width = width; this.height = height; }

  public static BSize make(double width, double height) { return new BSize(width, height); }

  public double width() { return width; }
  public double height() { return height; }
  @Override public String encodeToString() { return width + "," + height; }
  @Override public BSimple decodeFromString(String s) { String[] p = s.split(","); return make(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())); }
  @Override public String toString() { return encodeToString(); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSize.class);
}
