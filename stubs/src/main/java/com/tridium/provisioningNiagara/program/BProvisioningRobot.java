// Stand-in of the Niagara Framework host class com.tridium.provisioningNiagara.program.BProvisioningRobot: only the members this module calls.
package com.tridium.provisioningNiagara.program;

public class BProvisioningRobot
{
}
