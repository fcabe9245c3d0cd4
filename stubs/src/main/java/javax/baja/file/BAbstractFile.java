// Stand-in of the Niagara Framework host class javax.baja.file.BAbstractFile: a BIFile backed by a local file.
package javax.baja.file;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import javax.baja.nav.BINavNode;
import javax.baja.sys.BObject;

public abstract class BAbstractFile extends BObject implements BIFile
{
  final BLocalFileStore store;

  BAbstractFile(BLocalFileStore store) { this.store = store; }

  @Override public String getFileName() { return store.file.getName(); }
  @Override public String getNavName() { return getFileName(); }
  @Override public FilePath getFilePath() { return store.path; }
  @Override public BFileSpace getFileSpace() { return store.space; }
  @Override public boolean isDirectory() { return store.file.isDirectory(); }
  @Override public long getSize() { return store.file.length(); }
  @Override public InputStream getInputStream() throws IOException { return new FileInputStream(store.file); }
  @Override public OutputStream getOutputStream() throws IOException { return new FileOutputStream(store.file); }
  @Override public byte[] read() throws IOException { return Files.readAllBytes(store.file.toPath()); }
  @Override public BINavNode[] getNavChildren() { return store.space.getChildren(this); }

  @Override
  public void delete() throws IOException
  {
    if (store.file.exists() && !store.file.delete()) throw new IOException("Cannot delete " + store.path);
  }

  @Override public String toString() { return store.path.toString(); }
}
