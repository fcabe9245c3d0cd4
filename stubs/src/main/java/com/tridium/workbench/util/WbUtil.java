// Stand-in of the Niagara Framework host class com.tridium.workbench.util.WbUtil: only the members this module calls.
package com.tridium.workbench.util;

public class WbUtil
{
}
