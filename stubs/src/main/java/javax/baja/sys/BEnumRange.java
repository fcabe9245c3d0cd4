// Stand-in of the Niagara Framework host class javax.baja.sys.BEnumRange: only the members this module calls.
package javax.baja.sys;

import java.util.ArrayList;
import java.util.List;

public final class BEnumRange extends BSimple
{
  public static final BEnumRange DEFAULT = new BEnumRange(new int[0], new String[0], null);
  private final int[] ordinals;
  private final String[] tags;
  private final List<BEnum> frozen;

  BEnumRange(int[] ordinals, String[] tags, List<BEnum> frozen)
  {
    this.ordinals = ordinals;
    this.tags = tags;
    this.frozen = frozen;
  }

  public static BEnumRange make(int[] ordinals, String[] tags) { return new BEnumRange(ordinals.clone(), tags.clone(), null); }


  public String getTag(int ordinal)
  {
    int i = indexOf(ordinal);
    return i < 0 ? String.valueOf(ordinal) : tags[i];
  }

  private int indexOf(int ordinal)
  {
    for (int i = 0; i < ordinals.length; i++) if (ordinals[i] == ordinal) return i;
    return -1;
  }

  /** An ordinal outside the range is refused unless dynamic values are allowed. */
  public BEnum get(int ordinal, boolean allowDynamic)
  {
    int i = indexOf(ordinal);
    if (i >= 0) return frozen != null ? frozen.get(i) : BDynamicEnum.make(ordinal, this);
    if (allowDynamic) return BDynamicEnum.make(ordinal, this);
    throw new InvalidEnumException("Invalid ordinal " + ordinal);
  }

  public BEnum get(int ordinal) { return get(ordinal, true); }

  public BEnum get(String tag)
  {
    for (int i = 0; i < tags.length; i++) if (tags[i].equals(tag)) return get(ordinals[i], false);
    throw new InvalidEnumException("Invalid tag " + tag);
  }

  @Override
  public String encodeToString()
  {
    List<String> parts = new ArrayList<>();
    for (int i = 0; i < ordinals.length; i++) parts.add(tags[i] + '=' + ordinals[i]);
    return "{" + String.join(",", parts) + "}";
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumRange.class);
}
