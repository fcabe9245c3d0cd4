// Stand-in of the Niagara Framework host class javax.baja.sys.BAbsTime: only the members this module calls.
package javax.baja.sys;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public final class BAbsTime extends BSimple implements Comparable<BAbsTime>
{
  public static final BAbsTime NULL = new BAbsTime(0, true);
  public static final BAbsTime DEFAULT = new BAbsTime(0, false);
  private static final DateTimeFormatter TEXT = DateTimeFormatter.ofPattern("dd-MMM-yy hh:mm:ss a z").withZone(ZoneId.systemDefault());
  private final long millis;
  private final boolean isNull;

  private BAbsTime(long millis, boolean isNull) { this.millis = millis; this.isNull = isNull; }

  public static BAbsTime make(long millis) { return new BAbsTime(millis, false); }
  public static BAbsTime now() { return make(System.currentTimeMillis()); }

  public long getMillis() { return millis; }
  @Override public boolean isNull() { return isNull; }
  public BAbsTime add(BRelTime t) { return make(millis + t.getMillis()); }
  public boolean isBefore(BAbsTime t) { return millis < t.millis; }
  public boolean isAfter(BAbsTime t) { return millis > t.millis; }
  @Override public int compareTo(BAbsTime o) { return Long.compare(millis, o.millis); }

  /**
   * The stub encodes the time as a UTC instant through Instant.toString, so 0 ms becomes
   * 1970-01-01T00:00:00Z. Niagara writes the local time with its zone offset instead.
   */
  @Override public String encodeToString() { return isNull ? "null" : Instant.ofEpochMilli(millis).toString(); }
  @Override public BSimple decodeFromString(String s) { return s.trim().equals("null") ? NULL : make(Instant.parse(s.trim()).toEpochMilli()); }
  @Override public String toString() { return isNull ? "null" : TEXT.format(Instant.ofEpochMilli(millis)); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbsTime.class);
}
