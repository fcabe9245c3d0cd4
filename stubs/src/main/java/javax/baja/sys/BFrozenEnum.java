// Stand-in of the Niagara Framework host class javax.baja.sys.BFrozenEnum: only the members this module calls.
// The range is made of the class's static constants of its own type (tag = field name); DEFAULT is an alias.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class BFrozenEnum extends BEnum
{
  private final int ordinal;
  private BEnumRange range;

  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  @Override public int getOrdinal() { return ordinal; }

  @Override public String getTag() { return getRange().getTag(ordinal); }

  @Override
  public synchronized BEnumRange getRange()
  {
    if (range != null) return range;
    List<Integer> ords = new ArrayList<>();
    List<String> tags = new ArrayList<>();
    List<BEnum> values = new ArrayList<>();
    for (Field f : getClass().getDeclaredFields())
    {
      if (!Modifier.isStatic(f.getModifiers()) || f.getType() != getClass() || f.getName().equals("DEFAULT")) continue;
      try
      {
        f.setAccessible(true);
        BFrozenEnum e = (BFrozenEnum)f.get(null);
        if (e == null) continue;
        ords.add(e.ordinal);
        tags.add(f.getName());
        values.add(e);
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
    return range = new BEnumRange(ords.stream().mapToInt(Integer::intValue).toArray(), tags.toArray(new String[0]), values);
  }

  @Override public BSimple decodeFromString(String s) { return getRange().get(s.trim()); }

  @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((BFrozenEnum)o).ordinal == ordinal; }
  @Override public int hashCode() { return ordinal; }
}
