// Stand-in of the Niagara Framework host class javax.baja.ui.list.BList: only the members this module calls.
// A list of rows (its ListModel) with a selection; user input goes to its controller.
package javax.baja.ui.list;

import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;

public class BList extends BWidget
{
  public static final Topic actionPerformed = newTopic(0, null);

  private final ListSelection selection = new ListSelection();
  private final ListModel model = new ListModel(selection);

  public BList() { setController(new ListController()); }

  public ListModel getModel() { return model; }
  public ListSelection getSelection() { return selection; }

  /** The selected rows' items, in row order. */
  public Object[] getSelectedItems()
  {
    int[] rows = selection.getItems();
    Object[] items = new Object[rows.length];
    for (int i = 0; i < rows.length; i++) items[i] = model.getItem(rows[i]);
    return items;
  }

  public void setController(ListController c)
  {
    c.list = this;
  }

  /** Handles the user's input on a list. */
  public static class ListController
  {
    BList list;

    protected void itemReleased(BMouseEvent event, int index) {}
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BList.class);
}
