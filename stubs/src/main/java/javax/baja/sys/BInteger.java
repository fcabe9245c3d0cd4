// Stand-in of the Niagara Framework host class javax.baja.sys.BInteger: only the members this module calls.
package javax.baja.sys;

public final class BInteger extends BNumber
{
  public static final BInteger DEFAULT = new BInteger(0);
  private final int value;

  private BInteger(int value) { this.value = value; }

  public static BInteger make(int v) { return new BInteger(v); }

  public int getInt() { return value; }
  @Override public double getDouble() { return value; }
  @Override public String encodeToString() { return String.valueOf(value); }
  @Override public BSimple decodeFromString(String s) { return make(Integer.parseInt(s.trim())); }
  @Override public String toString() { return encodeToString(); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInteger.class);
}
