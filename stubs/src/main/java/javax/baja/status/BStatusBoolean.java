// Stand-in of the Niagara Framework host class javax.baja.status.BStatusBoolean: a boolean with its status.
package javax.baja.status;

import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStatusBoolean extends BStruct
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public static final Property value = newProperty(0, false, null);

  public BStatusBoolean() {}
  public BStatusBoolean(boolean v) { setValue(v); }

  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }
  public boolean getValue() { return getBoolean(value); }
  public boolean getBoolean() { return getValue(); }
  public void setValue(boolean v) { setBoolean(value, v, null); }

  @Override public String toString(Context cx) { return getValue() + " " + getStatus(); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusBoolean.class);
}
