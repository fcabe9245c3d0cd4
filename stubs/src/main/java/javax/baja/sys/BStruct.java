// Stand-in of the Niagara Framework host class javax.baja.sys.BStruct: only the members this module calls.
package javax.baja.sys;

public abstract class BStruct extends BComplex
{
}
