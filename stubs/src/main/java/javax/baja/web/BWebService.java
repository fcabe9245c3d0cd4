// Stand-in of the Niagara Framework host class javax.baja.web.BWebService: only the members this module calls.
package javax.baja.web;

import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWebService extends BAbstractService
{
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebService.class);
}
