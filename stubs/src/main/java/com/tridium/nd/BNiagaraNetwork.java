// Stand-in of the Niagara Framework host class com.tridium.nd.BNiagaraNetwork: only the members this module calls.
package com.tridium.nd;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNiagaraNetwork extends BDeviceNetwork
{
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraNetwork.class);
}
