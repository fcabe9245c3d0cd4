// Stand-in of the Niagara Framework host class javax.baja.status.BStatusNumeric: a number with its status.
package javax.baja.status;

import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BStatusNumeric extends BStruct
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public static final Property value = newProperty(0, 0.0, null);

  public BStatusNumeric() {}
  public BStatusNumeric(double v) { setValue(v); }

  public BStatus getStatus() { return (BStatus)get(status); }
  public double getValue() { return getDouble(value); }
  public void setValue(double v) { setDouble(value, v, null); }

  @Override public String toString(Context cx) { return get(value).toString() + " " + getStatus(); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusNumeric.class);
}
