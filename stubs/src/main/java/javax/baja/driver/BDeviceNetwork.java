// Stand-in of the Niagara Framework host class javax.baja.driver.BDeviceNetwork: only the members this module calls.
package javax.baja.driver;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDeviceNetwork extends BComponent
{
  /** Every device of the network, also those in device folders. */
  public BDevice[] getDevices()
  {
    List<BDevice> list = new ArrayList<>();
    collect(this, list);
    return list.toArray(new BDevice[0]);
  }

  private static void collect(BComponent c, List<BDevice> list)
  {
    for (BComponent kid : c.getChildComponents())
    {
      if (kid instanceof BDevice) list.add((BDevice)kid);
      else collect(kid, list);
    }
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceNetwork.class);
}
