package com.branonor.supervisor.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.concurrent.atomic.AtomicLong;

import javax.baja.file.BDirectory;
import javax.baja.file.BFileSpace;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.BLocalFileStore;
import javax.baja.file.FilePath;
import javax.baja.log.Log;
import javax.baja.sys.Sys;
import javax.baja.util.LexiconText;

public class UserDataUtils
{
  private static final Log LOG = Log.getLog("oasSupervisorUtils");

  public static final String USER_DATA_DIR = "userdata";

  /**
   * Reads a file with the given path.  Returns an empty array if there's an unhandled exception.
   */
  public static byte[] fileContents(File file)
  {
    try
    {
      return Files.readAllBytes(file.toPath());
    }
    catch (Exception e)
    {
      // An empty array also comes back for an empty file, so callers cannot tell a read failure
      // from no content.
      return new byte[0];
    }
  }

  /**
   * Create a sub directory if it doesn't already exist and return it, or return the existing directory.
   * Returns null if the directory could not be created.
   */
  public static BIFile mkdir(BIFile parent, String name)
  {
    BFileSpace space = parent.getFileSpace();
    BIFile dir = space.getChild(parent, name);
    // The directory is created only when absent. An existing child with this name is returned as
    // is, even if it is not a directory.
    if (dir == null ) {
      try
      {
        dir = space.makeDir(parent.getFilePath().merge(name));
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return dir;
  }

  /**
   * Deletes the file or directory at the path.  If the file is a directory all nested files
   * and directories will be deleted as well.
   */
  public static void deleteRecursive(File f) {
    empty(f);
    f.delete();
  }

  /**
   * If f is a directory it removes all nested files and directories from it, but does not remove the directory.
   * If f is a non-directory file it does nothing.
   */
  public static void empty(File f) {
    if (f.isDirectory()) {
      File[] children = f.listFiles();

      // A child's contents are removed before the child itself, because a non-empty directory
      // cannot be deleted.
      for (File c : children) {
        empty(c);
        c.delete();
      }
    }
  }

  /**
   * Deletes the given file.  If it is a directory, all nested files and directories are deleted first.
   */
  public static void empty(BIFile dir) throws IOException {
    if (dir.isDirectory()) {
      // Each child is emptied and deleted before this directory's own delete, because a directory
      // must be empty before it can be removed.
      BIFile[] children = dir.getFileSpace().getChildren(dir);

      for (BIFile c : children) {
        empty(c);
      }
    }
    dir.delete();
  }

  /**
   * Creates an empty BIFile with the given name in the given directory .  First deletes any file with the same
   * name in the parent that already exists.
   */
  public static BIFile replaceFile(BIFile parent, String name) throws IOException {

    BFileSpace space = parent.getFileSpace();
    // An existing file is deleted first, so makeFile does not find the name already taken.
    BIFile dataFile = space.getChild(parent, name);
    if (dataFile != null) {
      dataFile.delete();
    }
    dataFile = space.makeFile(parent.getFilePath().merge(name));
    return dataFile;
  }

  /**
   * Gets the temp userdata directory, and creates one if it doesn't exist.
   */
  public static File getTmpHome()
  {
    return mkdir(TmpDirHolder.TMP_DIR, "userdata");
  }

  /**
   * Gets a temp userdata directory for a specific user, and creates one if it doesn't exist.
   */
  public static File getTmpHome(String userName)
  {
    return mkdir(getTmpHome(), userName);
  }

  /**
   * Gets the userdata directory under the station home, and creates one if it doesn't exist.  Returns null if
   * the directory can't be created.
   */
  public static BIFile getPermanentHome()
  {
    return mkdir(getProtectedStationHome(), "userdata");
  }

  /**
   * Gets a permanent userdata directory for a specific user, and creates one if it doesn't exist.  Returns
   * null if the directory can't be created.
   */
  public static BIFile getPermanentHome(String userName)
  {
    BIFile home = getPermanentHome();
    return home == null ? null : mkdir(home, userName);
  }

  public static long size(Path path) throws IOException
  {
    AtomicLong size = new AtomicLong(0);
    // Sizes come from the attributes of each non-directory entry. Entries that cannot be read are
    // skipped, so the total can be lower than the real size.
    Files.walkFileTree(path, new SimpleFileVisitor<Path>() {
      @Override
      public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
        size.addAndGet(attrs.size());
        return FileVisitResult.CONTINUE;
      }

      @Override
      public FileVisitResult visitFileFailed(Path file, IOException e) {
        return FileVisitResult.CONTINUE;
      }

      @Override
      public FileVisitResult postVisitDirectory(Path dir, IOException e) {
        // A non-null error means the directory listing stopped part way. The walk still continues,
        // so one bad directory does not abort the total.
        if (e != null)
        {
          LOG.error("Could not visit user data directory", e);
        }

        return FileVisitResult.CONTINUE;
      }
    });
    return size.get();
  }

  private static File mkdir(File parent, String name)
  {
    File dir = new File(parent, name);
    // The boolean result is ignored. The path is returned whether the directory already existed,
    // was created, or could not be made.
    dir.mkdir();

    return dir;
  }

  public static BDirectory getProtectedStationHome()
  {
    // The store is rooted at the station home under the "^" path, so returned files resolve there.
    BLocalFileStore stationHomeStore = new BLocalFileStore(BFileSystem.INSTANCE, new FilePath("^"), Sys.getStationHome());
    return new BDirectory(stationHomeStore, LexiconText.make("baja", "nav.stationHome"));
  }


  private static final class TmpDirHolder
  {
    /**
     * This field is set on the first getTmpHome call, since the holder class loads then. If the
     * lookup fails it is null, and new File(null, name) then gives a path relative to the working
     * directory.
     */
    private static final File TMP_DIR = getTmpDir();

    private static File getTmpDir()
    {
      try
      {
        // The property is read inside doPrivileged, so a caller's narrower permissions do not
        // block the read.
        return AccessController.doPrivileged((PrivilegedAction<File>) () -> new File(System.getProperty("java.io.tmpdir")));
      }
      catch (Exception e)
      {
        LOG.error("Could not retrieve java.io.tmpdir", e);
        return null;
      }
    }
  }
}
