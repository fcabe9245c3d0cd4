// Stand-in of the Niagara Framework host class javax.baja.sys.BBoolean: only the members this module calls.
package javax.baja.sys;

public final class BBoolean extends BSimple
{
  public static final BBoolean TRUE = new BBoolean(true);
  public static final BBoolean FALSE = new BBoolean(false);
  public static final BBoolean DEFAULT = FALSE;
  private final boolean value;

  private BBoolean(boolean value) { this.value = value; }

  public static BBoolean make(boolean b) { return b ? TRUE : FALSE; }

  public boolean getBoolean() { return value; }
  @Override public String encodeToString() { return String.valueOf(value); }
  @Override public BSimple decodeFromString(String s) { return make(Boolean.parseBoolean(s.trim())); }
  @Override public String toString() { return encodeToString(); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBoolean.class);
}
