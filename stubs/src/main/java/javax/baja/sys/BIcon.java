// Stand-in of the Niagara Framework host class javax.baja.sys.BIcon: only the members this module calls.
package javax.baja.sys;

public final class BIcon extends BSimple
{
  public static final BIcon DEFAULT = new BIcon("");
  private final String ords;

  private BIcon(String ords) { this.ords = ords; }

  public static BIcon std(String name) { return new BIcon("module://icons/x16/" + name); }
  public static BIcon make(String ords) { return new BIcon(ords); }

  @Override public String encodeToString() { return ords; }
  @Override public BSimple decodeFromString(String s) { return make(s); }
  @Override public String toString() { return ords; }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIcon.class);
}
