// Stand-in of the Niagara Framework host class com.tridium.provisioningNiagara.ui.program.BProvisioningRobotEditor: only the members this module calls.
package com.tridium.provisioningNiagara.ui.program;

public class BProvisioningRobotEditor
{
}
