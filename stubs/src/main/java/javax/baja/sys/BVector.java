// Stand-in of the Niagara Framework host class javax.baja.sys.BVector: only the members this module calls.
package javax.baja.sys;

public class BVector extends BStruct
{
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVector.class);
}
