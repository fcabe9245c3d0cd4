// Stand-in of the Niagara Framework host class com.tridium.ui.BOptionDialog: only the members this module calls.
package com.tridium.ui;

import javax.baja.gx.BImage;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;

public class BOptionDialog extends BDialog
{
  /** The icon and accessory widget are only drawn, so nothing keeps them. */
  public BOptionDialog(BWidget owner, String title, BWidget content, int buttons, BImage icon, BWidget accessory)
  {
    super(owner, title, content, buttons);
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOptionDialog.class);
}
