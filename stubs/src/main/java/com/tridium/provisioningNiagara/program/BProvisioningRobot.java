// Stand-in of the Niagara Framework host class com.tridium.provisioningNiagara.program.BProvisioningRobot: only the members this module calls.
// A robot kept in the station: the Java source of a com.tridium.program.Robot.
package com.tridium.provisioningNiagara.program;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BProvisioningRobot extends BComponent
{
  public static final Property source = newProperty(0, "", null);

  public String getSource() { return getString(source); }
  public void setSource(String v) { setString(source, v); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BProvisioningRobot.class);
}
