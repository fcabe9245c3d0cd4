// Stand-in of the Niagara Framework host class javax.baja.ui.list.ListModel: only the members this module calls.
// The rows of a list; removing every row also clears the list's selection.
package javax.baja.ui.list;

import java.util.ArrayList;
import java.util.List;

public class ListModel
{
  private final List<Object> items = new ArrayList<>();
  private final ListSelection selection;

  ListModel(ListSelection selection) { this.selection = selection; }

  public synchronized int getItemCount() { return items.size(); }
  public synchronized Object getItem(int index) { return items.get(index); }
  public synchronized void addItem(Object item) { items.add(item); }
  public synchronized void setItem(int index, Object item) { items.set(index, item); }
  public synchronized int indexOfItem(Object item) { return items.indexOf(item); }

  public synchronized void removeAllItems()
  {
    items.clear();
    selection.deselectAll();
  }
}
