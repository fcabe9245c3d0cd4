// Stand-in of the Niagara Framework host class javax.baja.gx.BImage: only the members this module calls.
// Nothing is drawn, so an image is only the ord of its file.
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BImage extends BSimple
{
  public static final BImage NULL = new BImage("null");
  private final String ord;

  private BImage(String ord) { this.ord = ord; }

  public static BImage make(String ord) { return ord == null || ord.equals("null") ? NULL : new BImage(ord); }

  @Override public boolean isNull() { return this == NULL; }
  @Override public String encodeToString() { return ord; }
  @Override public BSimple decodeFromString(String s) { return make(s); }
  @Override public String toString() { return ord; }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BImage.class);
}
