// Stand-in of the Niagara Framework host class javax.baja.sys.Slot: only the members this module calls.
package javax.baja.sys;

public abstract class Slot
{
  String name;
  int flags;
  BFacets facets;
  final boolean frozen;
  /** The class whose static field holds a frozen slot; the field's name is the slot's name. */
  final Class<?> owner;

  Slot(String name, int flags, BFacets facets, boolean frozen)
  {
    this.name = name;
    this.flags = flags;
    this.facets = facets == null ? BFacets.NULL : facets;
    this.frozen = frozen;
    this.owner = frozen ? StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(
      st -> st.map(StackWalker.StackFrame::getDeclaringClass).filter(c -> !Slot.class.isAssignableFrom(c) && c != BComplex.class).findFirst().orElse(null)) : null;
  }

  public String getName()
  {
    if (name == null && owner != null) Type.nameSlots(owner);
    return name;
  }
  public int getDefaultFlags() { return flags; }
  public BFacets getFacets() { return facets; }
  public boolean isFrozen() { return frozen; }

  @Override public String toString() { return name; }
}
