// Stand-in of the Niagara Framework host class javax.baja.sys.BasicContext: only the members this module calls.
package javax.baja.sys;

import javax.baja.user.BUser;

public class BasicContext implements Context
{
  private final BUser user;
  private final BFacets facets;

  public BasicContext() { this(null, BFacets.NULL); }
  public BasicContext(BUser user) { this(user, BFacets.NULL); }
  public BasicContext(BUser user, BFacets facets) { this.user = user; this.facets = facets == null ? BFacets.NULL : facets; }

  @Override public BUser getUser() { return user; }
  @Override public BFacets getFacets() { return facets; }
}
