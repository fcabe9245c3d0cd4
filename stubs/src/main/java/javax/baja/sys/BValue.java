// Stand-in of the Niagara Framework host class javax.baja.sys.BValue: only the members this module calls.
package javax.baja.sys;

public abstract class BValue extends BObject
{
  /** Simples are immutable and answer themselves; complexes answer a deep copy. */
  public BValue newCopy() { return this; }
}
