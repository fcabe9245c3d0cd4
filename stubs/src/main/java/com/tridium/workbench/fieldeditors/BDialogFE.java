// Stand-in of the Niagara Framework host class com.tridium.workbench.fieldeditors.BDialogFE: only the members this module calls.
package com.tridium.workbench.fieldeditors;

public class BDialogFE
{
}
