// Stand-in of the Niagara Framework host class javax.baja.file.BFileSystem: only the members this module calls.
package javax.baja.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.baja.nav.BINavNode;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BFileSystem extends BFileSpace
{
  public static final BFileSystem INSTANCE = new BFileSystem();

  /** A read-only file of a module ({@code //module/path}), or null. */
  public BIFile findModuleFile(String body)
  {
    String s = body.startsWith("//") ? body.substring(2) : body;
    int slash = s.indexOf('/');
    if (slash < 0) return null;
    URL url = Sys.getRegistry().getModuleFile(s.substring(0, slash), s.substring(slash + 1));
    return url == null ? null : new ModuleFile(new FilePath(body), url);
  }

  /** A file inside a module part (read only). */
  public static final class ModuleFile extends BObject implements BIFile
  {
    private final FilePath path;
    private final URL url;

    ModuleFile(FilePath path, URL url) { this.path = path; this.url = url; }

    @Override public String getFileName() { return path.getName(); }
    @Override public String getNavName() { return getFileName(); }
    @Override public FilePath getFilePath() { return path; }
    @Override public BFileSpace getFileSpace() { return INSTANCE; }
    @Override public boolean isDirectory() { return false; }
    @Override public InputStream getInputStream() throws IOException { return url.openStream(); }
    @Override public OutputStream getOutputStream() throws IOException { throw new IOException("module files are read only"); }
    @Override public byte[] read() throws IOException { try (InputStream in = getInputStream()) { return in.readAllBytes(); } }
    @Override public void delete() throws IOException { throw new IOException("module files are read only"); }
    @Override public long getSize() { try { return read().length; } catch (IOException e) { return 0; } }
    @Override public BINavNode[] getNavChildren() { return new BINavNode[0]; }
    @Override public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(ModuleFile.class);
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFileSystem.class);
}
