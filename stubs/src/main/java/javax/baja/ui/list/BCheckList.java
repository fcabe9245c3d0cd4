// Stand-in of the Niagara Framework host class javax.baja.ui.list.BCheckList: only the members this module calls.
// Its selection is the set of checked rows.
package javax.baja.ui.list;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BMouseEvent;

public class BCheckList extends BList
{
  /** Releasing the mouse on a row toggles its check. */
  public static class CheckListController extends ListController
  {
    @Override
    protected void itemReleased(BMouseEvent event, int index)
    {
      ListSelection s = list.getSelection();
      if (s.isSelected(index)) s.deselect(index);
      else s.select(index);
    }
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCheckList.class);
}
