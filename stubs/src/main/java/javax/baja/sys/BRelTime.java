// Stand-in of the Niagara Framework host class javax.baja.sys.BRelTime: only the members this module calls.
package javax.baja.sys;

public final class BRelTime extends BSimple
{
  public static final BRelTime DEFAULT = new BRelTime(0);
  private final long millis;

  private BRelTime(long millis) { this.millis = millis; }

  public static BRelTime make(long millis) { return new BRelTime(millis); }

  public long getMillis() { return millis; }
  @Override public String encodeToString() { return String.valueOf(millis); }
  @Override public BSimple decodeFromString(String s) { return make(Long.parseLong(s.trim())); }
  @Override public String toString() { return millis + "ms"; }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRelTime.class);
}
