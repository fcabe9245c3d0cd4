// Stand-in of the Niagara Framework host class javax.baja.alarm.ext.BAlarmSourceExt: only the members this module calls.
package javax.baja.alarm.ext;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BAlarmSourceExt extends BComponent
{
  public static final Property metaData = newProperty(0, BFacets.NULL, null);

  public BFacets getMetaData() { return (BFacets)get(metaData); }
  public void setMetaData(BFacets v) { set(metaData, v); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmSourceExt.class);
}
