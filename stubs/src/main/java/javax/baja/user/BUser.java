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

  public BPermissions getPermissions() { return (BPermissions)get(permissions); }
  public void setPermissions(BPermissions v) { set(permissions, v, null); }

  public String getUsername() { return getName(); }
  public BPermissions getPermissionsFor(BComponent c) { return getPermissions(); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUser.class);
}
