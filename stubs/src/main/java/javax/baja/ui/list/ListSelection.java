// Stand-in of the Niagara Framework host class javax.baja.ui.list.ListSelection: only the members this module calls.
// The selected row indices of a list (the checked rows of a check list).
package javax.baja.ui.list;

import java.util.TreeSet;

public class ListSelection
{
  private final TreeSet<Integer> rows = new TreeSet<>();

  public synchronized void select(int index) { rows.add(index); }
  public synchronized void deselect(int index) { rows.remove(index); }
  public synchronized void deselectAll() { rows.clear(); }
  public synchronized boolean isSelected(int index) { return rows.contains(index); }

  /** The selected indices, ascending. */
  public synchronized int[] getItems() { return rows.stream().mapToInt(Integer::intValue).toArray(); }
}
