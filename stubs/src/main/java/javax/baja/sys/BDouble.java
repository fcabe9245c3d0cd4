// Stand-in of the Niagara Framework host class javax.baja.sys.BDouble: only the members this module calls.
package javax.baja.sys;

/**
 * Infinity encodes as Java's Infinity here, not Niagara's +inf, though decode reads +inf.
 */
public final class BDouble extends BNumber
{
  public static final BDouble DEFAULT = new BDouble(0);
  private final double value;

  private BDouble(double value) { this.value = value; }

  public static BDouble make(double v) { return new BDouble(v); }

  @Override public double getDouble() { return value; }
  @Override public String encodeToString() { return String.valueOf(value); }
  @Override public BSimple decodeFromString(String s) { return make(s.trim().equals("+inf") ? Double.POSITIVE_INFINITY : s.trim().equals("-inf") ? Double.NEGATIVE_INFINITY : Double.parseDouble(s.trim())); }
  @Override public String toString() { return encodeToString(); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDouble.class);
}
