// Stand-in of the Niagara Framework host class javax.baja.status.BStatus: only the members this module calls.
package javax.baja.status;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BStatus extends BSimple
{
  public static final int DISABLED = 0x01;
  public static final int FAULT = 0x02;
  public static final int DOWN = 0x04;
  public static final int ALARM = 0x08;
  public static final int STALE = 0x10;
  public static final int OVERRIDDEN = 0x20;
  public static final int NULL = 0x40;
  public static final int UNACKED_ALARM = 0x80;
  private static final String[] NAMES = { "disabled", "fault", "down", "alarm", "stale", "overridden", "null", "unackedAlarm" };

  public static final BStatus ok = new BStatus(0);
  public static final BStatus disabled = new BStatus(DISABLED);
  public static final BStatus fault = new BStatus(FAULT);
  public static final BStatus down = new BStatus(DOWN);
  public static final BStatus stale = new BStatus(STALE);
  public static final BStatus DEFAULT = ok;

  private final int bits;

  private BStatus(int bits) { this.bits = bits; }

  public static BStatus make(int bits) { return new BStatus(bits); }

  public boolean isOk() { return bits == 0; }
  public boolean isDisabled() { return (bits & DISABLED) != 0; }
  public boolean isFault() { return (bits & FAULT) != 0; }
  public boolean isDown() { return (bits & DOWN) != 0; }
  public boolean isStale() { return (bits & STALE) != 0; }

  @Override public String encodeToString() { return Integer.toHexString(bits); }
  @Override public BSimple decodeFromString(String s) { return make(Integer.parseInt(s.trim(), 16)); }

  @Override
  public String toString()
  {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < NAMES.length; i++) if ((bits & (1 << i)) != 0) names.add(NAMES[i]);
    return "{" + (names.isEmpty() ? "ok" : String.join(",", names)) + "}";
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatus.class);
}
