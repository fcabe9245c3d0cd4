// Stand-in of the Niagara Framework host interface javax.baja.collection.TableCursor: only the members this module calls.
package javax.baja.collection;

public interface TableCursor<T>
{
  boolean next();
  T get();
}
