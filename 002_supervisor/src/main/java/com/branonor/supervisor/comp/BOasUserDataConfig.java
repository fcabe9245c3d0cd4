package com.branonor.supervisor.comp;

import com.branonor.supervisor.util.UserDataUtils;
import com.tridium.sys.station.Station;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

import javax.baja.agent.BIAgent;
import javax.baja.file.BIFile;
import javax.baja.log.Log;
import javax.baja.nav.BINavNode;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIService;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Service that stores small per-user key/value strings as files. Writes go to a temporary
 * directory and are later flushed to permanent storage on flush, on station save, or when the
 * total quota runs out.
 */
@NiagaraType(agent = @AgentOn(types = "web:WebService"))

@NiagaraProperties({
@NiagaraProperty(
  name = "enabled",
  type = "baja:Boolean",
  defaultValue = "BBoolean.TRUE"
),

@NiagaraProperty(
  name = "icon",
  type = "baja:Icon",
  defaultValue = "BIcon.std(\"book.png\")",
  flags = Flags.HIDDEN
)
})

@NiagaraActions({
  @NiagaraAction(name = "flush"),
  @NiagaraAction(name = "clearMyData", flags = Flags.CONFIRM_REQUIRED),
  @NiagaraAction(name = "clearAll", flags = Flags.CONFIRM_REQUIRED)
})

public final class BOasUserDataConfig extends BComponent
  implements BIService, BIAgent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "enabled"

  /**
   * Slot for the {@code enabled} property.
   * @see #getEnabled
   * @see #setEnabled
   */
  public static final Property enabled = newProperty(0, BBoolean.TRUE.as(BBoolean.class).getBoolean(), null);

  /**
   * Get the {@code enabled} property.
   * @see #enabled
   */
  public boolean getEnabled() { return getBoolean(enabled); }

  /**
   * Set the {@code enabled} property.
   * @see #enabled
   */
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  //endregion Property "enabled"

  //region Property "icon"

  /**
   * Slot for the {@code icon} property.
   * @see #getIcon
   * @see #setIcon
   */
  public static final Property icon = newProperty(Flags.HIDDEN, BIcon.std("book.png"), null);

  /**
   * Get the {@code icon} property.
   * @see #icon
   */
  public BIcon getIcon() { return (BIcon)get(icon); }

  /**
   * Set the {@code icon} property.
   * @see #icon
   */
  public void setIcon(BIcon v) { set(icon, v, null); }

  //endregion Property "icon"

  //region Action "flush"

  /**
   * Slot for the {@code flush} action.
   * @see #flush()
   */
  public static final Action flush = newAction(0, null);

  /**
   * Invoke the {@code flush} action.
   * @see #flush
   */
  public void flush() { invoke(flush, null, null); }

  //endregion Action "flush"

  //region Action "clearMyData"

  /**
   * Slot for the {@code clearMyData} action.
   * @see #clearMyData()
   */
  public static final Action clearMyData = newAction(Flags.CONFIRM_REQUIRED, null);

  /**
   * Invoke the {@code clearMyData} action.
   * @see #clearMyData
   */
  public void clearMyData() { invoke(clearMyData, null, null); }

  //endregion Action "clearMyData"

  //region Action "clearAll"

  /**
   * Slot for the {@code clearAll} action.
   * @see #clearAll()
   */
  public static final Action clearAll = newAction(Flags.CONFIRM_REQUIRED, null);

  /**
   * Invoke the {@code clearAll} action.
   * @see #clearAll
   */
  public void clearAll() { invoke(clearAll, null, null); }

  //endregion Action "clearAll"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasUserDataConfig.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

////////////////////////////////////////////////////////////////
// Actions
////////////////////////////////////////////////////////////////

  @NiagaraRpc(
    permissions = "r",
    transports = { @Transport(type = TransportType.box), @Transport(type = TransportType.web) }
  )
  public String get(String key, Context cx)
    throws PrivilegedActionException, IOException
  {
    // When disabled, every key reads as absent (null). Nothing is copied into the temporary
    // directory.
    if (!getEnabled())
    {
      return null;
    }

    // The key is scoped to the calling user's name, so users never share a key space. cx must
    // carry a user.
    byte[] data = readFile(cx.getUser().getUsername(), key);
    // Data is always stored as UTF-8 bytes, matching put.
    return data == null ? null : new String(data, StandardCharsets.UTF_8);
  }

  @NiagaraRpc(
    permissions = "r",
    transports = { @Transport(type = TransportType.box), @Transport(type = TransportType.web) }
  )
  public void put(String key, String data, Context cx)
    throws PrivilegedActionException, UnsupportedEncodingException
  {
    if (!getEnabled())
    {
      return;
    }

    // Registers the station-save flush the first time any write-type call happens. Without it,
    // temporary data would only reach permanent storage on an explicit flush or through quota
    // eviction.
    FlushOnStationSaveListener.ensureAdded();

    writeFile(cx.getUser().getUsername(), key, data.getBytes(StandardCharsets.UTF_8));
  }

  @NiagaraRpc(
    permissions = "r",
    transports = { @Transport(type = TransportType.box), @Transport(type = TransportType.web) }
  )
  public void delete(String key, Context cx) throws PrivilegedActionException
  {
    // Like put and get, delete does nothing while disabled.
    if (!getEnabled())
    {
      return;
    }

    FlushOnStationSaveListener.ensureAdded();

    deleteFile(cx.getUser().getUsername(), key);
  }

  @NiagaraRpc(
    permissions = "r",
    transports = { @Transport(type = TransportType.box), @Transport(type = TransportType.web) }
  )
  public void clear(Context cx) throws PrivilegedActionException
  {
    // The RPC entry point and the clearMyData action share one path, so both honour the enabled
    // flag.
    doClearMyData(cx);
  }

  public void doClearMyData(Context cx) throws PrivilegedActionException
  {
    if (!getEnabled())
    {
      return;
    }

    FlushOnStationSaveListener.ensureAdded();

    emptyUserDirectory(cx.getUser().getUsername());
  }

  // Needs stronger permissions than the per-user calls, because it wipes every user's data.
  @NiagaraRpc(
    permissions = "WI",
    transports = { @Transport(type = TransportType.box), @Transport(type = TransportType.web) }
  )
  public void clearAll(Context cx) throws PrivilegedActionException
  {
    doClearAll(cx);
  }

  public void doClearAll(Context cx) throws PrivilegedActionException
  {
    if (!getEnabled())
    {
      return;
    }

    FlushOnStationSaveListener.ensureAdded();

    emptyAllUserDirectories();
  }

  // Unlike the other operations, flush runs even when the service is disabled.
  @NiagaraRpc(transports = { @Transport(type = TransportType.box), @Transport(type = TransportType.web) })
  public void flush(Context cx) throws PrivilegedActionException
  {
    doFlush(cx);
  }

  public void doFlush(Context cx) throws PrivilegedActionException
  {
    flushAllDirectories();
  }

////////////////////////////////////////////////////////////////
// Directory operations
////////////////////////////////////////////////////////////////

  private static synchronized byte[] readFile(final String userName, String fileName)
    throws PrivilegedActionException
  {
    // Checked before any file path is built, so the key can only name a single file inside the
    // user's directory.
    validateKey(fileName);

    return AccessController.doPrivileged((PrivilegedAction<byte[]>) () -> {
        File dataFile = new File(loadTmpHome(userName), fileName);
        // A missing key returns null rather than an empty string.
        return dataFile.exists() ? UserDataUtils.fileContents(dataFile) : null;
    });
  }

  private static File loadTmpHome(final String userName)
  {
    File userTmpHome = new File(UserDataUtils.getTmpHome(), userName);
    // A missing temporary directory means this user's data lives only in permanent storage. It
    // is copied in first, so reads, writes and deletes always work on the temporary directory.
    if (!userTmpHome.isDirectory())
    {
      // The user's files are not in the temporary directory, so copy them
      // from the permanent directory.
      copyToTemp(userName, userTmpHome, UserDataUtils.getPermanentHome(userName));
    }
    return userTmpHome;
  }

  // Static synchronized, so all reads, writes, deletes, clears and flushes across every instance are
  // serialized on the class. This keeps the quota checks and the USERNAMES order consistent.
  private static synchronized void writeFile(
    final String userName,
    String fileName,
    final byte[] data)
  throws PrivilegedActionException
  {
    validateKey(fileName);

    AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
    try
    {
      writeTmpFile(userName, new File(loadTmpHome(userName), fileName), data);
    } catch (IOException e)
    {
      // IO failures, including quota errors, are only printed. The caller of put gets no exception
      // and the value is simply not stored.
      e.printStackTrace();
    }
    return null;
    });
  }

  private static synchronized void deleteFile(final String userName, String fileName)
    throws PrivilegedActionException
  {
    validateKey(fileName);

    AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
      // Removes only the temporary copy. Until the next flush, the permanent copy keeps its old
      // contents.
      new File(loadTmpHome(userName), fileName).delete();
      return null;
    });
  }

  private static synchronized void emptyUserDirectory(final String userName)
    throws PrivilegedActionException
  {
    AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
      UserDataUtils.empty(UserDataUtils.getTmpHome(userName));
      return null;
    });
  }

  private static synchronized void emptyAllUserDirectories()
    throws PrivilegedActionException
  {
    // Every temporary directory is about to be emptied, so no user remains a candidate for
    // eviction.
    USERNAMES.clear();

    AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
      for (File f : UserDataUtils.getTmpHome().listFiles())
      {
        UserDataUtils.empty(f);
      }
      // Permanent data is emptied too, otherwise the next read would copy it back into the
      // temporary directory.
      for (BINavNode child : UserDataUtils.getPermanentHome().getNavChildren())
      {
        try
        {
          UserDataUtils.empty((BIFile) child);
        } catch (IOException e)
        {
          e.printStackTrace();
        }
      }
      return null;
    });
  }

  private static synchronized void flushAllDirectories() throws PrivilegedActionException
  {
    // A flush moves every user's data out of the temporary directory, so the eviction order starts
    // over.
    USERNAMES.clear();

    AccessController.doPrivileged((PrivilegedAction<Void>) () -> {
      try
      {
        flushToPermanent(UserDataUtils.getTmpHome(), UserDataUtils.getPermanentHome());
      } catch (IOException e) { e.printStackTrace(); }
      return null;
    });
  }

  private static void validateKey(String key)
  {
    // Example: a 33-character key is rejected, and a 32-character key passes this check.
    if (key.length() > MAX_KEY_LENGTH)
    {
      throw new IllegalArgumentException("key length exceeded");
    }
    // The key must start with a word character, '.' or '_', may contain spaces after that, and
    // must not end with a space.
    if (!VALID_CHARS.matcher(key).matches())
    {
      throw new IllegalArgumentException("invalid characters in key");
    }
  }

  // Returns the user who was added earliest, or null when no user is tracked.
  private static String removeOldestUsername()
  {
    if (USERNAMES.isEmpty())
    {
      return null;
    }
    String name = USERNAMES.iterator().next();
    USERNAMES.remove(name);
    return name;
  }

  private static void writeTmpFile(String userName, File file, byte[] data)
    throws IOException
  {
    // Per-user limit: the current size of the user's temporary directory, less the file the write
    // replaces, plus the new bytes must stay within 16 KiB (16384). Example: 15000 bytes stored plus
    // a 2000-byte write is rejected.
    if (UserDataUtils.size(UserDataUtils.getTmpHome(userName).toPath()) - file.length() + data.length > getUserQuota())
    {
      throw new IOException("User quota exceeded");
    }
    final int totalQuota = getTotalQuota();
    // A single write larger than the whole 128 KiB pool could never fit, even after evicting
    // everyone.
    if (data.length > totalQuota)
    {
      throw new IOException("Total quota exceeded");
    }
    // Frees space by flushing the oldest users to permanent storage until the new bytes fit under
    // the 128 KiB total. The writer is never one of them, since its own directory receives the file.
    while (UserDataUtils.size(UserDataUtils.getTmpHome().toPath()) + data.length > totalQuota)
    {
      USERNAMES.remove(userName);
      String oldestUser = removeOldestUsername();
      // As in a full flush, the permanent directory is emptied before refilling, so keys deleted in
      // the temporary directory also disappear from permanent storage.
      UserDataUtils.empty(UserDataUtils.getPermanentHome(oldestUser));
      flushToPermanent(UserDataUtils.getTmpHome(oldestUser), UserDataUtils.getPermanentHome(oldestUser));
    }
    // Re-adding a user who is already in the set keeps their original position in the eviction
    // order, unless space had to be freed for this write: then the writer becomes the newest.
    USERNAMES.add(userName);

    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(data);
    }
  }

  private static void copyToPerm(File tmpFile, BIFile permFile)
    throws IOException
  {
    try (OutputStream out = permFile.getOutputStream()) {
      Files.copy(tmpFile.toPath(), out);
    }
  }

  // Recursively mirrors the permanent tree into the temporary directory. Files that already exist
  // in the temporary directory are kept, since they may be newer.
  private static void copyToTemp(String userName, File tmpFile, BIFile permFile)
  {
    if (permFile.isDirectory())
    {
      for (BIFile kid : permFile.getFileSpace().getChildren(permFile))
      {
        copyToTemp(userName, new File(tmpFile, kid.getFileName()), kid);
      }
    }
    else
    {
      if (!tmpFile.exists())
      {
        try
        {
          // Goes through the same quota logic as put, so loading one user's data may evict others.
          writeTmpFile(userName, tmpFile, permFile.read());
        }
        catch (Exception e)
        {
          // Left out, the file would read as absent and the next flush would erase its permanent
          // copy. So the partly loaded directory is dropped and the failure passed on.
          USERNAMES.remove(userName);
          UserDataUtils.deleteRecursive(UserDataUtils.getTmpHome(userName));
          throw new IllegalStateException("Could not load the user data of " + userName, e);
        }
      }
    }
  }

  // Moves data rather than copying it: after each file or directory is written to permanent
  // storage, the temporary one is deleted.
  private static void flushToPermanent(File tmpFile, BIFile permFile)
    throws IOException
  {
    if (tmpFile.isDirectory())
    {
      for (File kid : tmpFile.listFiles())
      {
        if (kid.isDirectory())
        {
          BIFile permDir = UserDataUtils.mkdir(permFile, kid.getName());
          // The permanent directory is emptied before refilling, so keys deleted in the temporary
          // directory also disappear from permanent storage.
          UserDataUtils.empty(permDir);
          flushToPermanent(kid, permDir);
        }
        else
        {
          flushToPermanent(kid, UserDataUtils.replaceFile(permFile, kid.getName()));
        }
      }
      UserDataUtils.deleteRecursive(tmpFile);
    }
    else
    {
      copyToPerm(tmpFile, permFile);
      tmpFile.delete();
    }
  }

////////////////////////////////////////////////////////////////
// Save listeners
////////////////////////////////////////////////////////////////

  private static final class FlushOnStationSaveListener
  {
    /**
     * Flushes the temporary data whenever the station saves. The success and failure callbacks
     * need no action.
     */
    private static final Station.SaveListener INSTANCE = new Station.SaveListener()
    {
      @Override public void stationSave() throws Exception { flushAllDirectories(); }
      @Override public void stationSaveOk() throws Exception {}
      @Override public void stationSaveFail(String s) throws Exception {}
    };

    /**
     * Class initialization runs once per JVM, so the listener is registered once no matter how
     * often ensureAdded is called.
     */
    static
    {
      Station.addSaveListener(INSTANCE);
    }

    private static void ensureAdded()
    {
      // Calling this initializes the class, which registers the listener in the static block
    }
  }

////////////////////////////////////////////////////////////////
// Config props
////////////////////////////////////////////////////////////////

  private static int getUserQuota()
  {
    return USER_QUOTA;
  }

  private static int getTotalQuota()
  {
    return TOTAL_QUOTA;
  }

////////////////////////////////////////////////////////////////
// BIService
////////////////////////////////////////////////////////////////

  @Override public Type[] getServiceTypes() { return new Type[] { TYPE }; }
  @Override public void serviceStarted() throws Exception {}
  @Override public void serviceStopped() throws Exception {}

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  public static final String USER_QUOTA_PROP = "niagara.userData.userQuota";
  public static final String TOTAL_QUOTA_PROP = "niagara.userData.totalQuota";

  private static final Log LOG = Log.getLog("web");

  /**
   * Usernames with data in the temporary directory. Insertion order gives the
   * order in which users are flushed to the permanent directory when the
   * total quota runs out.
   */
  private static final Set<String> USERNAMES = new LinkedHashSet<>();

  // Allows word characters, '.', '_' and inner spaces. The lookbehind rejects a trailing space,
  // and the first character cannot be a space.
  private static final Pattern VALID_CHARS = Pattern.compile("^[\\w\\._][\\w\\._ ]*(?<! )$");

  private static final int K = 1024;

  public static final int MAX_KEY_LENGTH = 32;
  // The quotas are static fields, not properties, so they apply to every instance in the JVM. Both
  // are counted in bytes.
  private static int USER_QUOTA = 16 * K;
  private static int TOTAL_QUOTA = 128 * K;
}
