// Stand-in of the Niagara Framework host class javax.baja.user.BUserService: only the members this module calls.
package javax.baja.user;

import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BUserService extends BAbstractService
{
  public static BUserService getService() { return (BUserService)Sys.getService(TYPE); }

  public BUser getUser(String name)
  {
    for (BUser u : getChildren(BUser.class)) if (u.getName().equals(name)) return u;
    return null;
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUserService.class);
}
