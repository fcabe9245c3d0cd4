// Stand-in of the Niagara Framework host class javax.baja.sys.DuplicateSlotException.
package javax.baja.sys;

public class DuplicateSlotException extends RuntimeException
{
  public DuplicateSlotException(String name) { super("Duplicate slot: " + name); }
}
