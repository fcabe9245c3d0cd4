// Stand-in of the Niagara Framework host class javax.baja.user.BUser: a user with one set of permissions
// that applies to every component of the station.
package javax.baja.user;

import javax.baja.security.BPermissions;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUser extends BComponent
{
  public static final javax.baja.sys.Property permissions = newProperty(0, BPermissions.all, null);
  /** Permissions on parts of the tree: slot name = escaped slot path, value = BPermissions; inherited downwards. */
  public static final javax.baja.sys.Property permissionsMap = newProperty(0, new BComponent(), null);

  public BPermissions getPermissions() { return (BPermissions)get(permissions); }
  public void setPermissions(BPermissions v) { set(permissions, v, null); }

  public String getUsername() { return getName(); }
  /**
   * Looked up by slot path here; Niagara grants permissions by component category.
   */
  public BPermissions getPermissionsFor(BComponent c)
  {
    BComponent map = (BComponent)get(permissionsMap);
    for (BComponent x = c; x != null; x = x.getParentComponent())
    {
      javax.baja.sys.BValue p = map.get(javax.baja.naming.SlotPath.escape(x.getSlotPath().getBody()));
      if (p instanceof BPermissions) return (BPermissions)p;
    }
    return getPermissions();
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUser.class);
}
