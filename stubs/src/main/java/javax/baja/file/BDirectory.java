// Stand-in of the Niagara Framework host class javax.baja.file.BDirectory: only the members this module calls.
package javax.baja.file;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.LexiconText;

public class BDirectory extends BAbstractFile
{
  public BDirectory(BLocalFileStore store) { super(store); }

  public BDirectory(BLocalFileStore store, LexiconText displayName) { super(store); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDirectory.class);
}
