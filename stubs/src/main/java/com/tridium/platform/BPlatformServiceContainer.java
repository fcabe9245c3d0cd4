// Stand-in of the Niagara Framework host class com.tridium.platform.BPlatformServiceContainer: the
// station's PlatformServices folder (SystemService, TcpIpService).
package com.tridium.platform;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPlatformServiceContainer extends BComponent
{
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPlatformServiceContainer.class);
}
