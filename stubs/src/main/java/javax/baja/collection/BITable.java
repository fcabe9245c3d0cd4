// Stand-in of the Niagara Framework host interface javax.baja.collection.BITable: only the members this module calls.
package javax.baja.collection;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BITable<T>
{
  TableCursor<T> cursor();

  /** A table over a list of rows, as a bql query answers. */
  final class ListTable<T> extends BObject implements BITable<T>
  {
    private final List<T> rows;

    public ListTable(List<T> rows) { this.rows = new ArrayList<>(rows); }

    @Override
    public TableCursor<T> cursor()
    {
      return new TableCursor<T>()
      {
        private int i = -1;
        @Override public boolean next() { return ++i < rows.size(); }
        @Override public T get() { return rows.get(i); }
      };
    }

    @Override public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(ListTable.class);
  }
}
