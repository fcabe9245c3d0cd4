// Stand-in of the Niagara Framework host class javax.baja.sys.Property: only the members this module calls.
package javax.baja.sys;

public class Property extends Slot
{
  final BValue defaultValue;

  Property(String name, int flags, BValue defaultValue, BFacets facets, boolean frozen)
  {
    super(name, flags, facets, frozen);
    this.defaultValue = defaultValue;
  }

  public BValue getDefaultValue() { return defaultValue; }
  public Type getType() { return defaultValue.getType(); }

  /** Frozen properties of the same name (a subclass field overriding its parent's) are one slot. */
  @Override public boolean equals(Object o)
  {
    return o instanceof Property && getName() != null && getName().equals(((Property)o).getName());
  }

  @Override public int hashCode() { return getName() == null ? 0 : getName().hashCode(); }
}
