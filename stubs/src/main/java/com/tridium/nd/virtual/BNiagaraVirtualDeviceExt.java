// Stand-in of the Niagara Framework host class com.tridium.nd.virtual.BNiagaraVirtualDeviceExt: the
// virtual tree of its NiagaraStation's remote station.
package com.tridium.nd.virtual;

import com.tridium.nd.BNiagaraStation;

import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.virtual.BVirtualComponent;

public class BNiagaraVirtualDeviceExt extends BComponent
{
  /** The remote station's root as a virtual component, or a null one while it is not reachable. */
  public BVirtualComponent getRootComponent()
  {
    BStation remote = getParent() instanceof BNiagaraStation ? ((BNiagaraStation)getParent()).getRemoteStation() : null;
    return new BVirtualComponent(remote);
  }

  public void loadVirtualSlots(BVirtualComponent c) { c.loadSlots(); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualDeviceExt.class);
}
