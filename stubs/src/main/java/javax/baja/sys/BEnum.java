// Stand-in of the Niagara Framework host class javax.baja.sys.BEnum: only the members this module calls.
package javax.baja.sys;

public abstract class BEnum extends BSimple
{
  public abstract int getOrdinal();
  public abstract String getTag();
  public abstract BEnumRange getRange();
  @Override public String encodeToString() { return getTag(); }
  @Override public String toString() { return getTag(); }
  @Override public String toString(Context cx) { return getTag(); }
}
