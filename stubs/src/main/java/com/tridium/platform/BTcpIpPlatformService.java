// Stand-in of the Niagara Framework host class com.tridium.platform.BTcpIpPlatformService: this
// machine's network adapters under settings/adapters, read when started.
package com.tridium.platform;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import javax.baja.naming.SlotPath;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BTcpIpPlatformService extends BComponent
{
  @Override
  public void started() throws Exception
  {
    if (get("settings") != null) remove("settings");
    BComponent settings = new BComponent();
    BComponent adapters = new BComponent();
    settings.add("adapters", adapters);
    for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
    {
      if (ni.isLoopback() || !ni.isUp()) continue;
      BComponent a = new BComponent();
      a.add("adapterId", BString.make(ni.getName()));
      InterfaceAddress v4 = ni.getInterfaceAddresses().stream().filter(x -> x.getAddress() instanceof Inet4Address).findFirst().orElse(null);
      a.add("ipAddress", BString.make(v4 == null ? "" : v4.getAddress().getHostAddress()));
      a.add("subnetMask", BString.make(v4 == null ? "" : mask(v4.getNetworkPrefixLength())));
      a.add("mediaAccessControlAddress", BString.make(mac(ni.getHardwareAddress())));
      a.add("defaultGateway", BString.make(gateway(ni.getName())));
      // DHCP is always reported off here, whereas the real service reports each adapter's actual
      // DHCP setting.
      a.add("isDhcpEnabled", BBoolean.FALSE);
      adapters.add(SlotPath.escape(ni.getName()), a);
    }
    add("settings", settings);
  }

  private static String mask(int prefix)
  {
    long m = prefix == 0 ? 0 : 0xffffffffL << (32 - prefix);
    return ((m >> 24) & 255) + "." + ((m >> 16) & 255) + "." + ((m >> 8) & 255) + "." + (m & 255);
  }

  private static String mac(byte[] b)
  {
    if (b == null) return "";
    StringBuilder sb = new StringBuilder();
    for (byte x : b) sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", x));
    return sb.toString();
  }

  /** The default route of the interface from the kernel's routing table, if any. */
  private static String gateway(String iface)
  {
    try
    {
      List<String> lines = Files.readAllLines(Paths.get("/proc/net/route"));
      for (String line : lines.subList(1, lines.size()))
      {
        String[] f = line.trim().split("\\s+");
        if (f[0].equals(iface) && f[1].equals("00000000"))
        {
          long g = Long.parseLong(f[2], 16);
          return (g & 255) + "." + ((g >> 8) & 255) + "." + ((g >> 16) & 255) + "." + ((g >> 24) & 255);
        }
      }
    }
    catch (Exception ignore) {}
    return "";
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTcpIpPlatformService.class);
}
