// Stand-in of the Niagara Framework host class javax.baja.sys.Action: only the members this module calls.
package javax.baja.sys;

public class Action extends Slot
{
  final BValue parameterDefault;

  Action(String name, int flags, BValue parameterDefault, BFacets facets)
  {
    super(name, flags, facets, true);
    this.parameterDefault = parameterDefault;
  }

  public BValue getParameterDefault() { return parameterDefault; }

  @Override public boolean equals(Object o)
  {
    return o instanceof Action && getName() != null && getName().equals(((Action)o).getName());
  }

  @Override public int hashCode() { return getName() == null ? 0 : getName().hashCode(); }
}
