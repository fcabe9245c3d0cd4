// Stand-in of the Niagara Framework host interface javax.baja.file.BIFile: only the members this module calls.
package javax.baja.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.nav.BINavNode;

public interface BIFile extends BINavNode
{
  String getFileName();
  FilePath getFilePath();
  BFileSpace getFileSpace();
  boolean isDirectory();
  InputStream getInputStream() throws IOException;
  OutputStream getOutputStream() throws IOException;
  byte[] read() throws IOException;
  void delete() throws IOException;
  long getSize();
}
