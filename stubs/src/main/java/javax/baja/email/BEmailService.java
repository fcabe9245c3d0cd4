// Stand-in of the Niagara Framework host class javax.baja.email.BEmailService: a service that can be
// enabled or disabled; no mail is sent.
package javax.baja.email;

import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEmailService extends BAbstractService
{
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEmailService.class);
}
