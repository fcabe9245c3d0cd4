// Stand-in of the Niagara Framework host class javax.baja.driver.BDevice: only the members this module calls.
package javax.baja.driver;

import javax.baja.driver.ping.BPingHealth;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDevice extends BComponent
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public static final Property enabled = newProperty(0, true, null);
  public static final Property health = newProperty(0, new BPingHealth(), null);

  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }
  public BPingHealth getHealth() { return (BPingHealth)get(health); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDevice.class);
}
