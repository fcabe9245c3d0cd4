// Stand-in of the Niagara Framework host class javax.baja.sys.Flags: only the members this module calls.
package javax.baja.sys;

public final class Flags
{
  public static final int READONLY = 0x0001;
  public static final int TRANSIENT = 0x0002;
  public static final int HIDDEN = 0x0004;
  public static final int SUMMARY = 0x0008;
  public static final int ASYNC = 0x0010;
  public static final int NO_AUDIT = 0x0020;
  public static final int DEFAULT_ON_CLONE = 0x0040;
  public static final int CONFIRM_REQUIRED = 0x0080;
  public static final int OPERATOR = 0x0100;
  public static final int EXECUTE_ON_CLIENT = 0x0200;

  private Flags() {}

  public static boolean isReadonly(BComplex c, Slot s) { return (c.getFlags(s) & READONLY) != 0; }
  public static boolean isOperator(BComplex c, Slot s) { return (c.getFlags(s) & OPERATOR) != 0; }
}
