// Stand-in of the Niagara Framework host class com.tridium.nd.BNiagaraStation. No Fox: its
// {@code address} names a stand-in station running in this process, reached through the virtual tree.
package com.tridium.nd;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.tridium.nd.virtual.BNiagaraVirtualDeviceExt;

import javax.baja.driver.BDevice;
import javax.baja.status.BStatus;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BStation;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraStation extends BDevice
{
  private static final Map<String, BStation> STATIONS = new ConcurrentHashMap<>();

  public static final Property address = newProperty(0, "", null);
  public static final Property virtual = newProperty(0, new BNiagaraVirtualDeviceExt(), null);

  /** Makes an in-process station reachable under its name. */
  public static void publish(BStation station) { STATIONS.put(station.getStationName(), station); }
  public static void unpublish(BStation station) { STATIONS.remove(station.getStationName(), station); }

  public String getAddress() { return getString(address); }
  public void setAddress(String v) { setString(address, v, null); }
  public BNiagaraVirtualDeviceExt getVirtual() { return (BNiagaraVirtualDeviceExt)get(virtual); }

  /** The remote station, when it runs; else null. */
  public BStation getRemoteStation()
  {
    BStation s = STATIONS.get(getAddress());
    return s != null && s.isRunning() ? s : null;
  }

  /** Status follows the link: disabled, down while the remote station is not reachable, else ok. */
  @Override
  public BStatus getStatus() { return ping(); }

  /** Checks the link now: sets the status and the health time of this check. */
  public BStatus ping()
  {
    // Each read of the status checks the link and sets the status in this stub, unlike Niagara,
    // where getStatus reads the stored status.
    BStatus now = !getEnabled() ? BStatus.disabled : getRemoteStation() == null ? BStatus.down : BStatus.ok;
    setStatus(now);
    if (now.isOk()) getHealth().setLastOkTime(BAbsTime.now());
    else if (now.isDown()) getHealth().setLastFailTime(BAbsTime.now());
    return now;
  }

  @Override public void started() throws Exception { ping(); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraStation.class);
}
