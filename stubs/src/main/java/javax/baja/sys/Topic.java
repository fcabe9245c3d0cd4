// Stand-in of the Niagara Framework host class javax.baja.sys.Topic: only the members this module calls.
package javax.baja.sys;

public class Topic extends Slot
{
  Topic(String name, int flags, BFacets facets)
  {
    super(name, flags, facets, true);
  }
}
