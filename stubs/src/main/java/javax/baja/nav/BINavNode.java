// Stand-in of the Niagara Framework host interface javax.baja.nav.BINavNode: only the members this module calls.
package javax.baja.nav;

public interface BINavNode
{
  BINavNode[] getNavChildren();
  String getNavName();
}
