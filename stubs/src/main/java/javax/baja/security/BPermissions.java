// Stand-in of the Niagara Framework host class javax.baja.security.BPermissions: only the members this module calls.
// Bits: operator read/write/invoke 0x01/0x02/0x04 ("rwi"), admin read/write/invoke 0x10/0x20/0x40 ("RWI").
package javax.baja.security;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPermissions extends BSimple
{
  public static final int OPERATOR_READ = 0x01;
  public static final int OPERATOR_WRITE = 0x02;
  public static final int OPERATOR_INVOKE = 0x04;
  public static final int ADMIN_READ = 0x10;
  public static final int ADMIN_WRITE = 0x20;
  public static final int ADMIN_INVOKE = 0x40;
  private static final String CODES = "rwi_RWI";

  public static final BPermissions none = new BPermissions(0);
  public static final BPermissions all = new BPermissions(0x77);
  public static final BPermissions DEFAULT = none;

  private final int mask;

  private BPermissions(int mask) { this.mask = mask; }

  public static BPermissions make(int mask) { return new BPermissions(mask); }

  public static BPermissions make(String s)
  {
    int mask = 0;
    for (char c : s.toCharArray())
    {
      int i = CODES.indexOf(c);
      if (i >= 0 && c != '_') mask |= 1 << i;
    }
    return new BPermissions(mask);
  }

  public int getMask() { return mask; }
  public boolean has(int bits) { return (mask & bits) == bits; }
  public boolean includes(BPermissions p) { return has(p.mask); }

  @Override
  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < CODES.length(); i++) if (CODES.charAt(i) != '_' && (mask & (1 << i)) != 0) sb.append(CODES.charAt(i));
    return sb.toString();
  }

  @Override public BSimple decodeFromString(String s) { return make(s); }
  @Override public String toString() { return encodeToString(); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPermissions.class);
}
