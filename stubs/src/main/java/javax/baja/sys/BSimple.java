// Stand-in of the Niagara Framework host class javax.baja.sys.BSimple: only the members this module calls.
package javax.baja.sys;

public abstract class BSimple extends BValue
{
  public String encodeToString() { return toString(); }

  public BSimple decodeFromString(String s) { throw new UnsupportedOperationException(getType() + " cannot decode"); }

  @Override public String toString(Context cx) { return encodeToString(); }

  @Override public boolean equals(Object o)
  {
    return o != null && o.getClass() == getClass() && encodeToString().equals(((BSimple)o).encodeToString());
  }

  @Override public int hashCode() { return encodeToString().hashCode(); }
}
