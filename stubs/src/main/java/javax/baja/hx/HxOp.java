// Stand-in of the Niagara Framework host class javax.baja.hx.HxOp: only the members this module calls.
package javax.baja.hx;

public class HxOp
{
}
