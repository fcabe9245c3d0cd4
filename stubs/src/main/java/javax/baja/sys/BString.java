// Stand-in of the Niagara Framework host class javax.baja.sys.BString: only the members this module calls.
package javax.baja.sys;

public final class BString extends BSimple
{
  public static final BString DEFAULT = new BString("");
  private final String value;

  private BString(String value) { this.value = value; }

  public static BString make(String s) { return s == null || s.isEmpty() ? DEFAULT : new BString(s); }

  public String getString() { return value; }
  @Override public String encodeToString() { return value; }
  @Override public BSimple decodeFromString(String s) { return make(s); }
  @Override public String toString() { return value; }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BString.class);
}
