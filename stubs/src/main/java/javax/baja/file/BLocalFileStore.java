// Stand-in of the Niagara Framework host class javax.baja.file.BLocalFileStore: a file of this machine
// at a path of a file space.
package javax.baja.file;

import java.io.File;

public class BLocalFileStore
{
  final BFileSpace space;
  final FilePath path;
  final File file;

  public BLocalFileStore(BFileSpace space, FilePath path, File file)
  {
    this.space = space;
    this.path = path;
    this.file = file;
  }

  public File getLocalFile() { return file; }
}
