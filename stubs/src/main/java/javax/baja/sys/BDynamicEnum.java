// Stand-in of the Niagara Framework host class javax.baja.sys.BDynamicEnum: only the members this module calls.
package javax.baja.sys;

public final class BDynamicEnum extends BEnum
{
  public static final BDynamicEnum DEFAULT = new BDynamicEnum(0, BEnumRange.DEFAULT);
  private final int ordinal;
  private final BEnumRange range;

  private BDynamicEnum(int ordinal, BEnumRange range) { this.ordinal = ordinal; this.range = range; }

  public static BDynamicEnum make(int ordinal) { return new BDynamicEnum(ordinal, BEnumRange.DEFAULT); }
  public static BDynamicEnum make(int ordinal, BEnumRange range) { return new BDynamicEnum(ordinal, range == null ? BEnumRange.DEFAULT : range); }

  @Override public int getOrdinal() { return ordinal; }
  @Override public String getTag() { return range.getTag(ordinal); }
  @Override public BEnumRange getRange() { return range; }
  @Override public String encodeToString() { return String.valueOf(ordinal); }
  @Override public BSimple decodeFromString(String s) { return make(Integer.parseInt(s.trim()), range); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDynamicEnum.class);
}
