// Stand-in of the Niagara Framework host class com.tridium.ui.BOptionDialog: only the members this module calls.
package com.tridium.ui;

public class BOptionDialog
{
}
