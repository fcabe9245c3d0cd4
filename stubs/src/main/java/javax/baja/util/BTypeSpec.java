// Stand-in of the Niagara Framework host class javax.baja.util.BTypeSpec: only the members this module calls.
package javax.baja.util;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BTypeSpec extends BSimple
{
  private final String spec;

  private BTypeSpec(String spec) { this.spec = spec; }

  public static BTypeSpec make(String module, String type) { return new BTypeSpec(module + ':' + type); }
  public static BTypeSpec make(String spec) { return new BTypeSpec(spec); }

  public Type getResolvedType() { return Sys.getType(spec); }
  @Override public String encodeToString() { return spec; }
  @Override public BSimple decodeFromString(String s) { return make(s.trim()); }
  @Override public String toString() { return spec; }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTypeSpec.class);
}
