/*
 * Holds one network adapter's settings as read by SystemInfoUtil.getIpNetworkInfo: the unescaped
 * adapter name, IP, MAC, subnet mask and gateway as strings, plus whether DHCP is on.
 */
package com.branonor.supervisor.util;

public class IpNetworkInfoDTO {

  public final String name;
  public final String ip;
  public final String mac;
  public final String subnetMask;
  public final String gateway;
  public final boolean dhcpEnabled;

  public IpNetworkInfoDTO(String name, String ip, String mac, String subnetMask, String gateway, boolean isDHCPEnabled) {
    this.name = name;
    this.ip = ip;
    this.mac = mac;
    this.subnetMask = subnetMask;
    this.gateway = gateway;
    this.dhcpEnabled = isDHCPEnabled;
  }

  public String getName() {
    return name;
  }

  public String getIp() {
    return ip;
  }

  public String getMac() {
    return mac;
  }

  public String getSubnetMask() {
    return subnetMask;
  }
  
  /**
   * The constructor takes isDHCPEnabled but stores it as dhcpEnabled, which is read through this
   * get-prefixed accessor.
   */
  public boolean getDhcpEnabled() {
    return dhcpEnabled;
  }

  public String getGateway() {
    return gateway ;
  }
}
