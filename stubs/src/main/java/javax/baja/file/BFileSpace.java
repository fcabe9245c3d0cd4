// Stand-in of the Niagara Framework host class javax.baja.file.BFileSpace: only the members this module calls.
// Paths "^..." are files below the station home folder of this machine.
package javax.baja.file;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;

public abstract class BFileSpace extends BObject
{
  public File getLocalFile(FilePath path)
  {
    String rel = path.getHomeRelative();
    return rel.isEmpty() ? Sys.getStationHome() : new File(Sys.getStationHome(), rel);
  }

  BIFile wrap(FilePath path, File f)
  {
    BLocalFileStore store = new BLocalFileStore(this, path, f);
    return f.isDirectory() ? new BDirectory(store) : f.getName().endsWith(".chart") ? new com.tridium.webChart.BChartFile(store) : new BDataFile(store);
  }

  public BIFile findFile(FilePath path)
  {
    File f = getLocalFile(path);
    return f.exists() ? wrap(path, f) : null;
  }

  public BIFile getChild(BIFile parent, String name)
  {
    return findFile(parent.getFilePath().merge(name));
  }

  public BIFile[] getChildren(BIFile dir)
  {
    File[] kids = getLocalFile(dir.getFilePath()).listFiles();
    if (kids == null) return new BIFile[0];
    Arrays.sort(kids);
    return Arrays.stream(kids).map(k -> wrap(dir.getFilePath().merge(k.getName()), k)).toArray(BIFile[]::new);
  }

  /** Makes an empty file (and missing parent folders); a file already there is an error. */
  public BIFile makeFile(FilePath path) throws IOException
  {
    File f = getLocalFile(path);
    if (f.getParentFile() != null) f.getParentFile().mkdirs();
    if (!f.createNewFile()) throw new IOException("File already exists: " + path);
    return wrap(path, f);
  }

  public BIFile makeDir(FilePath path) throws IOException
  {
    File f = getLocalFile(path);
    if (!f.isDirectory() && !f.mkdirs()) throw new IOException("Cannot make directory " + path);
    return wrap(path, f);
  }

  public void delete(FilePath path) throws IOException
  {
    BIFile f = findFile(path);
    if (f != null) f.delete();
  }
}
