// Stand-in of the Niagara Framework host interface javax.baja.sys.Context: only the members this module calls.
package javax.baja.sys;

import javax.baja.user.BUser;

public interface Context
{
  Context NULL = new BasicContext();

  BUser getUser();

  default BFacets getFacets() { return BFacets.NULL; }

  default Object getFacet(String name) { return getFacets().get(name); }
}
