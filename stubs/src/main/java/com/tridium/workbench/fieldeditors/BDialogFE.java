// Stand-in of the Niagara Framework host class com.tridium.workbench.fieldeditors.BDialogFE: only the members this module calls.
// A field editor with a content widget and an edit button whose press invokes editPressed.
package com.tridium.workbench.fieldeditors;

import javax.baja.sys.Action;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BWidget;
import javax.baja.workbench.BWbEditor;

public abstract class BDialogFE extends BWbEditor
{
  public static final Action editPressed = newAction(0, null);

  private BButton editButton;

  public void setContent(BWidget content) { setChild("content", content); }
  public BWidget getContent() { return (BWidget)get("content"); }

  /** The edit button; the subclass places it. */
  public BButton getEditButton()
  {
    if (editButton == null)
    {
      editButton = new BButton("...");
      linkTo(editButton, BButton.actionPerformed, editPressed);
    }
    return editButton;
  }

  public abstract void doEditPressed();

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDialogFE.class);
}
