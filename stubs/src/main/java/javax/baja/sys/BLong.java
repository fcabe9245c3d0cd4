// Stand-in of the Niagara Framework host class javax.baja.sys.BLong: only the members this module calls.
package javax.baja.sys;

public final class BLong extends BNumber
{
  public static final BLong DEFAULT = new BLong(0);
  private final long value;

  private BLong(long value) { this.value = value; }

  public static BLong make(long v) { return new BLong(v); }

  public long getLong() { return value; }
  @Override public double getDouble() { return value; }
  @Override public String encodeToString() { return String.valueOf(value); }
  @Override public BSimple decodeFromString(String s) { return make(Long.parseLong(s.trim())); }
  @Override public String toString() { return encodeToString(); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLong.class);
}
