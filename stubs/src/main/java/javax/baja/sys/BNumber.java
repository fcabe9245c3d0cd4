// Stand-in of the Niagara Framework host class javax.baja.sys.BNumber: only the members this module calls.
package javax.baja.sys;

public abstract class BNumber extends BSimple
{
  public abstract double getDouble();
  public int getInt() { return (int)getDouble(); }
  public long getLong() { return (long)getDouble(); }
}
