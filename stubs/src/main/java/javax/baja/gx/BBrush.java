// Stand-in of the Niagara Framework host class javax.baja.gx.BBrush: solid colour brushes only.
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BBrush extends BSimple
{
  public static final BBrush DEFAULT = new BBrush(null);
  private final Paint paint;

  private BBrush(Paint paint) { this.paint = paint; }

  public static BBrush make(String s) { return new BBrush(new Solid(BColor.make(s))); }
  public static BBrush make(BColor c) { return new BBrush(new Solid(c)); }

  public Paint getPaint() { return paint; }
  @Override public String encodeToString() { return paint == null ? "" : paint.toString(); }
  @Override public BSimple decodeFromString(String s) { return s.trim().isEmpty() ? DEFAULT : make(s); }
  @Override public String toString() { return encodeToString(); }

  public interface Paint {}

  public static final class Solid implements Paint
  {
    private final BColor color;
    Solid(BColor color) { this.color = color; }
    public BColor getColor() { return color; }
    @Override public String toString() { return color.encodeToString(); }
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBrush.class);
}
