// Stand-in of the Niagara Framework host class javax.baja.sys.BSingleton: only the members this module calls.
package javax.baja.sys;

public abstract class BSingleton extends BObject
{
}
