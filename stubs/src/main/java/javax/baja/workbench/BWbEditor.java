// Stand-in of the Niagara Framework host class javax.baja.workbench.BWbEditor: only the members this module calls.
// An editor of one value: loadValue hands the value to doLoadValue, saveValue answers doSaveValue's
// result; a change by the user marks the editor modified until the next load or save.
package javax.baja.workbench;

import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public abstract class BWbEditor extends BWidget
{
  public static final Action setModified = newAction(0, null);

  private BObject value;
  private boolean modified;
  private boolean readonly;

  public void setModified() { invoke(setModified, null, null); }
  public void doSetModified() { modified = true; }
  public boolean isModified() { return modified; }

  public void setReadonly(boolean readonly) { doSetReadonly(readonly); }
  public void doSetReadonly(boolean readonly) { this.readonly = readonly; }
  public boolean isReadonly() { return readonly; }

  public void loadValue(BObject value, Context cx)
  {
    this.value = value;
    doLoadValue(value, cx);
    modified = false;
  }

  public BObject saveValue(Context cx) throws Exception
  {
    value = doSaveValue(value, cx);
    modified = false;
    return value;
  }

  protected abstract void doLoadValue(BObject value, Context cx);

  protected abstract BObject doSaveValue(BObject value, Context cx) throws Exception;

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbEditor.class);
}
