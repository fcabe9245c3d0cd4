// Stand-in of the Niagara Framework host class javax.baja.file.BDataFile: a plain file.
package javax.baja.file;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDataFile extends BAbstractFile
{
  public BDataFile(BLocalFileStore store) { super(store); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataFile.class);
}
