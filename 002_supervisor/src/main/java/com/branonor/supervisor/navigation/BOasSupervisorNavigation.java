/*
 * Builds the supervisor navigation menu as JSON from this component's navigation element children,
 * and keeps per-user favorites in two JSON files under the station's oasSupervisorUtils folder.
 * Clients invoke the hidden operator actions, whose do-methods read the favorites file, change the
 * entry for the user named in the request and write the whole document back. On steady state,
 * either file that can't be resolved is created with an empty skeleton, and the add path does the
 * same for the main file. The mutating methods are synchronized on this instance, so their
 * read-modify-write cycles don't interleave within it. getPageConfig is a separate RPC that
 * reports button style, background image and page title.
 */
package com.branonor.supervisor.navigation;

import com.branonor.supervisor.comp.BOasButtonStyle;
import com.branonor.supervisor.comp.BOasViewConfig;
import com.branonor.supervisor.service.BOasSupervisorService;
import com.branonor.supervisor.util.BOasPermissionsEnum;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.logging.Logger;

import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.security.BPermissions;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.BFormat;

/**
 * The property and six actions declared here correspond to the hand-written static slot fields
 * further down, so a change to one side needs the matching change to the other.
 */
@NiagaraType
@NiagaraProperty(
  name = "updateInProgress",
  type = "boolean",
  defaultValue = "false",
  flags = Flags.TRANSIENT | Flags.HIDDEN
)
@NiagaraActions( 
  { 
    // Each do-method is reached through the Niagara action of the same name; read actions return
    // their JSON as a string, write actions return nothing.
    @NiagaraAction(
        name = "getMenuItems",
        parameterType = "baja:String",
        defaultValue = "BString.DEFAULT",
        returnType = "baja:String",
        flags = Flags.HIDDEN | Flags.OPERATOR
    ),
    @NiagaraAction(
      name = "getFavorites",
      parameterType = "baja:String",
      defaultValue = "BString.DEFAULT",
      returnType = "baja:String",
      flags = Flags.HIDDEN | Flags.OPERATOR
    ),
    @NiagaraAction(
        name = "getTrendFavorites",
        parameterType = "baja:String",
        defaultValue = "BString.DEFAULT",
        returnType = "baja:String",
        flags = Flags.HIDDEN | Flags.OPERATOR
    ),
    @NiagaraAction(
      name = "addToFavorites",
      parameterType = "BString",
      defaultValue = "BString.DEFAULT",
      flags = Flags.HIDDEN | Flags.OPERATOR
    ),
    @NiagaraAction(
      name = "removeFromFavorites",
      parameterType = "BString",
      defaultValue = "BString.DEFAULT",
      flags = Flags.HIDDEN | Flags.OPERATOR
    ),
    @NiagaraAction(
      name = "removeAllFavorites",
      parameterType = "BString",
      defaultValue = "BString.DEFAULT",
      flags = Flags.HIDDEN | Flags.OPERATOR
    )    
  }
)
public class BOasSupervisorNavigation extends BComponent {
  
  // Transient, so the flag is not saved with the station and starts as false after every restart.
  public static final Property updateInProgress = newProperty(Flags.TRANSIENT | Flags.HIDDEN, false, null);
  public boolean getUpdateInProgress() {
    return getBoolean(updateInProgress);
  }
  public void setUpdateInProgress(boolean v) {
    setBoolean(updateInProgress, v, null);
  }  

  // Invoking the action runs doGetMenuItems; the parameter is the name of the user whose
  // permissions filter the menu.
  public static final Action getMenuItems = newAction(Flags.HIDDEN | Flags.OPERATOR, BString.DEFAULT, null);
  public BString getMenuItems(BString parameter) { return (BString)invoke(getMenuItems, parameter, null); }

  // Returns the raw content of the favorites file, or "{}" when it can't be resolved or read.
  public static final Action getFavorites = newAction(Flags.HIDDEN | Flags.OPERATOR, BString.DEFAULT, null);
  public BString getFavorites(BString parameter) {  return (BString)invoke(getFavorites, parameter, null); }

  // Same as getFavorites, but for the trend favorites file.
  public static final Action getTrendFavorites = newAction(Flags.HIDDEN | Flags.OPERATOR, BString.DEFAULT, null);
  public BString getTrendFavorites(BString parameter) {  return (BString)invoke(getTrendFavorites, parameter, null); }
  
  // The parameter is a JSON string with the keys user, name, url and id, all of which
  // doAddToFavorites requires.
  public static final Action addToFavorites = newAction(Flags.HIDDEN | Flags.OPERATOR, BString.DEFAULT, null);
  public void addToFavorites(BString parameter) {  invoke(addToFavorites, parameter, null); }
  // The parameter is a JSON string with the keys user and id.
  public static final Action removeFromFavorites = newAction(Flags.HIDDEN | Flags.OPERATOR, BString.DEFAULT, null);
  public void removeFromFavorites(BString parameter) {  invoke(removeFromFavorites, parameter, null); }
  // The parameter is a plain user name, not JSON; that user's entries are cleared in both
  // favorites files.
  public static final Action removeAllFavorites = newAction(Flags.HIDDEN | Flags.OPERATOR, BString.DEFAULT, null);
  public void removeAllFavorites(BString parameter) {  invoke(removeAllFavorites, parameter, null); }

  //region Type
  @Override
  public Type getType() { return TYPE; }
  // Registers this class with the Niagara type system; getType returns it.
  public static final Type TYPE = Sys.loadType(BOasSupervisorNavigation.class);
  //endregion Type

  @Override
  public void started() {
    // A component added while the station is already running does not get a steady-state callback
    // from the framework, so the setup is run here instead.
    if (Sys.atSteadyState())
      atSteadyState();
  }
  
  // Makes sure both favorites files exist. A failed resolve is only logged and leaves the handle
  // null, and a null handle then triggers creation of that file.
  @Override
  public void atSteadyState() {
    BIFile usersFavorites = null;
    BIFile usersTrendsFavorites = null;

    try {
      // Resolving a missing file throws, and the catch below turns that into a null handle.
      usersFavorites = (BIFile) BOrd.make(FAVORITES_JSON_FILE_ORD).resolve().get();
    } catch (Exception e) {
      LOG.warning("[BOasSupervisorNavigation.atSteadyState] could not read user favorites file Exception: "
          + e.getMessage());
    }
    try {
      usersTrendsFavorites = (BIFile) BOrd.make(TRENDS_FAVORITES_JSON_FILE_ORD).resolve().get();
    } catch (Exception e) {
      LOG.warning("[BOasSupervisorNavigation.atSteadyState] could not read user trend favorites file Exception: "
          + e.getMessage());
    }
    // The skeleton is {"text": FAV_DEFAULT_ID, "favorites": {"children": []}}, which is the shape
    // every later reader navigates through favorites.children.
    if (usersFavorites == null) {
      try {
        JSONObject initial = new JSONObject();
        initial.put("text", FAV_DEFAULT_ID);
        JSONObject initFavorites = new JSONObject();
        initFavorites.put(KEY_CHILDREN, new JSONArray());
        initial.put(KEY_FAVORITES, initFavorites);
        createFile(BOrd.make(FAVORITES_JSON_FILE_ORD), initial.toString());
      } catch (Exception e) {
        LOG.warning("[BOasSupervisorNavigation.atSteadyState] could not create user favorites Exception: "
            + e.getMessage());
      }
    }
    // Same skeleton for the trend favorites file; a failure here does not affect the main file.
    if (usersTrendsFavorites == null) {
      try {
        JSONObject initial = new JSONObject();
        initial.put("text", FAV_DEFAULT_ID);
        JSONObject initFavorites = new JSONObject();
        initFavorites.put(KEY_CHILDREN, new JSONArray());
        initial.put(KEY_FAVORITES, initFavorites);
        createFile(BOrd.make(TRENDS_FAVORITES_JSON_FILE_ORD), initial.toString());

     } catch (Exception e) {
        LOG.warning("[BOasSupervisorNavigation.atSteadyState] could not create user trend favorites Exception: "
            + e.getMessage());
      }
    }
  }
  
  /**
   * Creates and returns the supervisor menu items as a JSON {@link String},
   * or an error entry when the service is faulted or disabled.
   * 
   * @param currentUser name of the current user
   * @return JSON-String serialized  
   */
  public BString doGetMenuItems(BString currentUser) {
    // The result is always a JSON object with either a "menu" key or an "error" key, never both.
    LOG.finer(MessageFormat.format("{0}.doGetMenuItems() currentUser = {1}",
        LOG_PREFIX,
        currentUser.getString()));
    long start = System.currentTimeMillis();
    BOasSupervisorService service = BOasSupervisorService.getInstance();
    JSONObject document = new JSONObject();
    // A faulted service yields an error whose text depends on the fault cause: an exact match with
    // FAULT_CAUSE_DEVICE_LIMIT_EXCEEDED gives "Device limit exceeded", and any other cause gives
    // "Service not licensed".
    if (service.getStatus().equals(BStatus.fault)) {
      LOG.warning(LOG_WRN_SERVICE_NOT_ENABLED);
      if (service.getFaultCause().equals(FAULT_CAUSE_DEVICE_LIMIT_EXCEEDED)) {
        document.put(ERROR_LABEL, "Device limit exceeded");
      } else {
        document.put(ERROR_LABEL, "Service not licensed");
      }
    } else if (!service.getEnabled() && service.getFaultCause().isEmpty()) {
      LOG.warning(LOG_WRN_SERVICE_NOT_ENABLED);
      document.put(ERROR_LABEL, "Service not enabled");
    } else {
      // Passing the user name turns on permission filtering of the menu's first level in toJson.
      JSONObject menuItems = toJson(currentUser.getString());
      if (null != menuItems) {
        document.put("menu", menuItems);
      } else {
        // toJson returns null only when this component has no navigation element child.
        document.put(ERROR_LABEL, "No MenuItems configured");
      }
    }
    long end = System.currentTimeMillis();
    long duration = end - start;
    // Converts the elapsed milliseconds into a relative time, so the log shows a readable
    // duration.
    BRelTime d = BRelTime.make(duration);
    // The supplier form builds the message only when FINER logging is enabled; d is effectively
    // final, so it can be captured.
    LOG.finer(() -> "creating menu items took: " + d.toString());
    // For example, a disabled service gives {"error":"Service not enabled"}, while a working one
    // gives {"menu":{"name":...,"url":...,"handle":...,"children":[...]}}.
    return BString.make(document.toString());
  }

  // Returns the whole file, covering every user, without parsing it; the caller must select its
  // own user's entry.
  public BString doGetFavorites(BString currentUser) {
    BOrd favoritesOrd = BOrd.make(FAVORITES_JSON_FILE_ORD);
    // This default is what the caller gets when resolving or reading the file throws.
    BString result = BString.make("{}");
    BIFile file = null;
    String content = "";
    try {
      file = (BIFile) favoritesOrd.resolve().get();
      content = BajaFileUtil.readString(file);
      result = BString.make(content);
    } catch (Exception e) {
      LOG.fine("doGetFavorites Exception occurred: " + e.getLocalizedMessage());
    }
    return result;
  }

  // Mirrors doGetFavorites for the trend favorites file, with the same "{}" fallback.
  public BString doGetTrendFavorites(BString currentUser) {
    BOrd favoritesOrd = BOrd.make(TRENDS_FAVORITES_JSON_FILE_ORD);
    BString result = BString.make("{}");
    BIFile file = null;
    String content = "";
    try {
      file = (BIFile) favoritesOrd.resolve().get();
      content = BajaFileUtil.readString(file);
      result = BString.make(content);
    } catch (Exception e) {
      LOG.fine("doGetTrendFavorites Exception occurred: " + e.getLocalizedMessage());
    }
    return result;
  }

  // Adds one favorite for the user named in the JSON payload. Parsing happens outside any try
  // block, so malformed JSON or a missing key makes the action itself throw.
  public synchronized void doAddToFavorites(BString data) {
    JSONObject transferData = new JSONObject(data.toString());
    String currentUser = transferData.getString("user");
    // Only the name is trimmed; url and id are stored as given, and id is the key for duplicate
    // checks.
    String name = transferData.getString("name").trim();
    String url = transferData.getString("url");
    String id = transferData.getString("id");
    BOasSupervisorService service = (BOasSupervisorService) Sys.getService(BOasSupervisorService.TYPE);
    // Unlike doGetMenuItems, a disabled service blocks the add whatever its fault cause, and
    // nothing is written.
    if (service.getStatus().equals(BStatus.fault) || !service.getEnabled()) {
      LOG.warning(LOG_WRN_SERVICE_NOT_ENABLED);
    } else {
      LOG.finer("BOasSupervisorNavigationElement.doAddToFavorites; userName = " + currentUser);
      BIFile usersFavorites = null;
      try {
        usersFavorites = (BIFile) BOrd.make(FAVORITES_JSON_FILE_ORD).resolve().get();
      } catch (Exception e) {
        LOG.warning("[BOasSupervisorNavigationElement.doAddToFavorites] Exception: " + e.getMessage());
      }
      // The file is created on demand and then resolved again, so a first add on a fresh station
      // still goes through the same update path below.
      if (usersFavorites == null) {
        try {
          JSONObject initial = new JSONObject();
          initial.put("text", FAV_DEFAULT_ID);
          JSONObject initFavorites = new JSONObject();
          initFavorites.put(KEY_CHILDREN, new JSONArray());
          initial.put(KEY_FAVORITES, initFavorites);
          createFile(BOrd.make(FAVORITES_JSON_FILE_ORD), initial.toString());
          usersFavorites = (BIFile) BOrd.make(FAVORITES_JSON_FILE_ORD).resolve().get();
        } catch (Exception e) {
          LOG.warning("[BOasSupervisorNavigationElement.doAddToFavorites] could not create users favorite files: "
              + e.getLocalizedMessage());
        }
      }
      if (usersFavorites != null) {
        try {
          // Expected layout: favorites.children is an array of {"user": name, "children":
          // [{"name","url","id"}, ...]}, with one object per user.
          JSONObject usersFavoritesObject = new JSONObject(BajaFileUtil.readString(usersFavorites));
          JSONObject favoritesObj = usersFavoritesObject.getJSONObject(KEY_FAVORITES);
          JSONArray jsonArray = favoritesObj.getJSONArray(KEY_CHILDREN); // userArray;

          // find the user that made the call
          boolean userFound = false;
          // Linear scan; only the first object whose user matches is updated, then the loop
          // breaks.
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject child = (JSONObject) jsonArray.get(i);
            String user = child.get("user").toString();
            if (!user.equals(currentUser)) {
              continue;
            }
            JSONArray favorites = child.getJSONArray(KEY_CHILDREN); // favoritesArray

            // add only if not already present
            boolean ok = false;
            for (int j = 0; j < favorites.length(); j++) {
              JSONObject favorite = (JSONObject) favorites.get(j);
              LOG.finer("BOasSupervisorNavigationElement.doAddToFavorites; favorite = "
                  + favorite.toString());
              // Duplicates are detected by id alone. Adding id "a1" a second time with a new name
              // keeps the old name and url.
              if ((favorite.get("id").toString()).equals(id)) {
                ok = true;
                break;
              }
            }
            if (!ok) {
              JSONObject newFavorite = new JSONObject();
              newFavorite.put("name", name);
              newFavorite.put("url", url);
              newFavorite.put("id", id);
              LOG.finer("BOasSupervisorNavigationElement.doAddToFavorites; newFavorite = "
                  + newFavorite.toString());
              // The new favorite is appended, so entries keep the order in which they were added.
              favorites.put(newFavorite);
            }
            userFound = true;
            break;
          }
          // A user with no entry yet gets a new object holding this single favorite.
          if (!userFound) {
            // add the user with first entry
            JSONObject newUsersFavorites = new JSONObject();
            JSONObject newFavorite = new JSONObject();
            newFavorite.put("name", name);
            newFavorite.put("url", url);
            newFavorite.put("id", id);
            newUsersFavorites.put("user", currentUser);
            newUsersFavorites.put(KEY_CHILDREN, new JSONArray().put(newFavorite));
            jsonArray.put(newUsersFavorites);
          }
          // The complete document, with every user, is serialized and written back, so all users'
          // favorites depend on this write succeeding.
          OutputStream out = usersFavorites.getOutputStream();
          out.write(usersFavoritesObject.toString().getBytes());
          out.flush();
          out.close();
        } catch (Exception e) {
          LOG.warning("Something gone while adding a favorite entry "
              + e.getLocalizedMessage());
        }
      }
    }
  }

  // Removes the favorite with the given id for the given user. The file is not created when it is
  // missing, so that case only logs a warning.
  public synchronized void doRemoveFromFavorites(BString data) {
    JSONObject transferData = new JSONObject(data.toString());
    String currentUser = transferData.getString("user");
    String id = transferData.getString("id");
    BOasSupervisorService service = (BOasSupervisorService) Sys.getService(BOasSupervisorService.TYPE);
    if (service.getStatus().equals(BStatus.fault) || !service.getEnabled()) {
      LOG.warning(LOG_WRN_SERVICE_NOT_ENABLED);
    } else {
      LOG.finer("BOasSupervisorNavigationElement.doRemoveFromFavorites; userName = " + currentUser);
      BIFile usersFavorites = null;
      try {
        usersFavorites = (BIFile) BOrd.make(FAVORITES_JSON_FILE_ORD).resolve().get();
      } catch (Exception e) {
        LOG.warning("[BOasSupervisorNavigationElement.doRemoveFromFavorites] Exception: " + e.getMessage());
      }
      if (usersFavorites != null) {
        try {
          JSONObject usersFavoritesObject = new JSONObject(BajaFileUtil.readString(usersFavorites));
          JSONObject favoritesObj = usersFavoritesObject.getJSONObject(KEY_FAVORITES);
          JSONArray jsonArray = favoritesObj.getJSONArray(KEY_CHILDREN); // userArray;

          // remove for user, if exists
          for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject child = (JSONObject) jsonArray.get(i);
            String user = child.get("user").toString();
            if (!user.equals(currentUser)) {
              continue;
            }
            JSONArray favorites = child.getJSONArray(KEY_CHILDREN); // favoritesArray

            // remove if exists
            boolean ok = false;
            // favIndex is read only when ok is true, so its initial 0 never removes the first
            // entry by mistake.
            int favIndex = 0;
            for (int j = 0; j < favorites.length(); j++) {
              JSONObject removeFavorite = (JSONObject) favorites.get(j);
              LOG.finer("BOasSupervisorNavigationElement.doRemoveFromFavorites; removeFavorite["
                  + j
                  + "] = "
                  + removeFavorite.toString());
              if ((removeFavorite.get("id").toString()).equals(id)) {
                String msg =
                    "BOasSupervisorNavigationElement.doRemoveFromFavorites; favorite exists, remove it! ";
                msg += "name=" + removeFavorite.get("name");
                msg += "; url=" + removeFavorite.get("url");
                LOG.finer(msg);
                favIndex = j;
                ok = true;
                break;
              }
            }
            if (ok) {
              // The removal happens after the search loop has finished, so it does not shift
              // indices the loop still uses.
              favorites.remove(favIndex);
            }
            // Stops after the first matching user object, whether or not the id was found there.
            break;
          }
          // The file is rewritten even when nothing was removed.
          OutputStream out = usersFavorites.getOutputStream();
          out.write(usersFavoritesObject.toString().getBytes());
          out.flush();
          out.close();
        } catch (Exception e) {
          LOG.warning("Something gone while removing favorite entry "
              + e.getLocalizedMessage());
        }
      }
    }
  }

  // Clears the user's favorites in both files. There is no service status check here, and each
  // file is handled on its own, so a failure on the first file does not skip the second.
  public synchronized void doRemoveAllFavorites(BString currentUser) {
    LOG.finer("BOasSupervisorNavigationElement.doRemoveAllFavorites; userName = " + currentUser.getString());
    BIFile usersFavorites = null;
    try {
      usersFavorites = (BIFile) BOrd.make(FAVORITES_JSON_FILE_ORD).resolve().get();
    } catch (Exception e) {
      LOG.warning("[BOasSupervisorNavigationElement.doRemoveAllFavorites] Exception: " + e.getMessage());
    }
    if (usersFavorites != null) {
      try {
        JSONObject usersFavoritesObject = new JSONObject(BajaFileUtil.readString(usersFavorites));
        JSONObject favoritesObj = usersFavoritesObject.getJSONObject(KEY_FAVORITES);
        JSONArray jsonArray = favoritesObj.getJSONArray(KEY_CHILDREN); // userArray;

        // remove all favorites for user
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject obj = (JSONObject) jsonArray.get(i);
          String user = obj.get("user").toString();
          if (!user.equals(currentUser.getString())) {
            continue;
          }
          JSONArray favorites = obj.getJSONArray(KEY_CHILDREN); // favoritesArray
          int length = favorites.length();
          // Removes from the last index down so the remaining indices stay valid; the user object
          // stays in the file with an empty children array.
          for (int k = length - 1; k >= 0; k--) {
            favorites.remove(k);
          }
          break; // since we have what we need
        }
        OutputStream out = usersFavorites.getOutputStream();
        out.write(usersFavoritesObject.toString().getBytes());
        out.flush();
        out.close();
      } catch (Exception e) {
        LOG.warning("Something gone while removing *all* favorite entry "
            + e.getLocalizedMessage());
      }
    }
    
    // TrendsFavorites
    usersFavorites = null;
    try {
      // The handle was reset just before this, so a failed resolve here leaves it null instead of
      // reusing the main favorites file.
      usersFavorites = (BIFile) BOrd.make(TRENDS_FAVORITES_JSON_FILE_ORD).resolve().get();
    } catch (Exception e) {
      LOG.warning("[BOasSupervisorNavigationElement.doRemoveAllFavorites] Exception: " + e.getMessage());
    }
    if (usersFavorites != null) {
      try {
        JSONObject usersFavoritesObject = new JSONObject(BajaFileUtil.readString(usersFavorites));
        JSONObject favoritesObj = usersFavoritesObject.getJSONObject(KEY_FAVORITES);
        JSONArray jsonArray = favoritesObj.getJSONArray(KEY_CHILDREN); // userArray;

        // remove all favorites for user
        for (int i = 0; i < jsonArray.length(); i++) {
          JSONObject obj = (JSONObject) jsonArray.get(i);
          String user = obj.get("user").toString();
          if (!user.equals(currentUser.getString())) {
            continue;
          }
          JSONArray favorites = obj.getJSONArray(KEY_CHILDREN); // favoritesArray
          int length = favorites.length();
          for (int k = length - 1; k >= 0; k--) {
            favorites.remove(k);
          }
          break; // since we have what we need
        }
        OutputStream out = usersFavorites.getOutputStream();
        out.write(usersFavoritesObject.toString().getBytes());
        out.flush();
        out.close();
      } catch (Exception e) {
        LOG.warning("Something gone wrong when writing favorites to file "
            + e.getLocalizedMessage());
      }
    }
  }
  
  // Creates the file named by ord through the file system and optionally writes content. The last
  // query of the parsed ord must be a FilePath, otherwise the cast throws; for
  // "file:^oasSupervisorUtils/usersFavorites.json" that is the part after the scheme.
  private void createFile(BOrd ord, String content) throws IOException {
    OrdQuery[] queries = ord.parse();
    FilePath filePath = (FilePath) queries[queries.length - 1];
    BFileSystem fileSystem = BFileSystem.INSTANCE;
    BIFile file = fileSystem.makeFile(filePath);
    // With null content the file is created but nothing is written to it.
    if (null != content) {
      OutputStream out = file.getOutputStream();
      out.write(content.getBytes());
      out.flush();
      out.close();
    }
  }
  
  //region Children
  public void clearViews() { removeAll(); }
  // Only navigation elements may be added as children of this component.
  public boolean isChildLegal(BComponent child) {
    return child instanceof BOasSupervisorNavigationElement;
  }
  //endregion Children

  //region Icon
  public BIcon getIcon() { return icon; }
  //endregion Icon


  //region serialization
  public JSONObject toJson() {
      // Builds the menu without a user, so toJson applies no permission filtering.
      return toJson(null);
  }

  // The first button style on the first navigation extension child takes precedence; otherwise the
  // service's navigation button style is used. "origin" records which source supplied it.
  private JSONObject getButtonStyle() {
    BOasButtonStyle buttonStyle;
    BOasSupervisorNavigationExt[] navExtensions = getChildren(BOasSupervisorNavigationExt.class);
    if (navExtensions.length > 0) {
      BOasSupervisorNavigationExt ext = navExtensions[0];
      BOasButtonStyle[] buttonStyles = ext.getChildren(BOasButtonStyle.class);
      if (buttonStyles.length > 0) {
        buttonStyle = buttonStyles[0];
        JSONObject buttonStyleObj = buttonStyle.toJson();
        buttonStyleObj.put("origin", "extension");
        return buttonStyleObj;
      }
    }
    BOasSupervisorService service = BOasSupervisorService.getInstance();
    BOasViewConfig viewConfig = service.getViewConfig();
    buttonStyle = viewConfig.getNavigationButtonStyle();
    JSONObject buttonStyleObj = buttonStyle.toJson();
    buttonStyleObj.put("origin", "service");
    return buttonStyleObj;
  }

  // Exposed as an RPC that needs read permission, over both the box and web transports.
  @NiagaraRpc(permissions="r",transports = { @Transport(type = TransportType.box), @Transport(type = TransportType.web) } )
  public String getPageConfig(Context ctx) {
    JSONObject pageConfig = new JSONObject();
    pageConfig.put("buttonStyle", getButtonStyle());
    // The null ord is the default and stays when there is no extension or its background is not an
    // ord.
    pageConfig.put("imageOrd", BOrd.NULL);

    BOasSupervisorNavigationExt[] navExtensions = getChildren(BOasSupervisorNavigationExt.class);
    // Without an extension the result has no pageTitle key at all, only buttonStyle and imageOrd.
    if (navExtensions.length == 0) {
      return pageConfig.toString();
    }
    BOasSupervisorNavigationExt ext = navExtensions[0];
    // Any value that is not an ord, including a missing one, fails the instanceof check and leaves
    // the default.
    BValue backgroundValue = ext.get("background");
    if (backgroundValue instanceof BOrd) {
        pageConfig.put("imageOrd", backgroundValue);
    }
    
    // A BFormat title is resolved against this component; otherwise the component's display name
    // is used.
    BValue pageTitleValue = ext.get(PROP_NAME_PAGE_TITLE);
    if (pageTitleValue instanceof BFormat) {
      BFormat pageTitleFormat = (BFormat)pageTitleValue;
      String pageTitle = pageTitleFormat.format(this);
      pageConfig.put(PROP_NAME_PAGE_TITLE, pageTitle);
    } else {
      pageConfig.put(PROP_NAME_PAGE_TITLE, getDisplayName(null)); 
    }
    return pageConfig.toString();
  }
  
  /**
   * Creates and returns a nested JSONObject hierarchy from the first NavigationElement child
   * and its NavigationElement children. When a user is given and the permission check is enabled,
   * only children the user has the minimum required permission on are included.
   *
   * @param currentUser name of the current user, or null for no permission filtering
   * @return JSONObject representing Supervisors navigation menu, or null when there is no element
   */
  public JSONObject toJson(String currentUser) {
    // Builds the root menu object from the first navigation element child and adds its direct
    // children, filtered by permission when a user is given and filtering is enabled.
    LOG.finer(MessageFormat.format("{0}.toJson() build hierarchy from NavigationElements {1}",
        LOG_PREFIX,
        currentUser));
    BOasSupervisorNavigationElement[] roots = getChildren(
        BOasSupervisorNavigationElement.class);
    // doGetMenuItems turns this null into the "No MenuItems configured" error.
    if (roots.length == 0) {
      return null;
    }
    // Only the first element child becomes the menu root; any further element children are
    // ignored.
    BOasSupervisorNavigationElement root = roots[0];
    JSONObject menu = new JSONObject();
    String name = root.getDisplayName(null);
    // A blank display name falls back to the slot name, so the menu never shows an empty label.
    if (name.trim().equals("")) {
      name = root.getName();
    }
    menu.put("name", name);
    // The URL is "/ord?" followed by the root's session-relative navigation ord.
    String url = "/ord?" + root.getNavOrd().relativizeToSession().toString();
    menu.put("url", url);
    menu.put("handle", root.getHandle());
    JSONArray childrenArray = new JSONArray();
    BOasSupervisorNavigationElement[] children = root
        .getChildren(BOasSupervisorNavigationElement.class);
    // Each child gets the user name passed on to its own toJson; only this first level is filtered
    // here.
    for (BOasSupervisorNavigationElement child : children) {
      if (currentUser == null) {
        childrenArray.put(child.toJson(currentUser));
      }
      else {
        // The user lookup and its context are rebuilt for every child; the context is what the
        // child's permissions are evaluated against.
        BUserService userService = BUserService.getService();
        BUser user = userService.getUser(currentUser);
        Context basicContext = new BasicContext(user);
        BOasSupervisorService service = BOasSupervisorService.getInstance();
        LOG.finer(MessageFormat.format(
            "{0}.toHierarchy() child {1} user {2} permissions {3}",
            LOG_PREFIX,
            child.getName(), 
            user.getUsername(), 
            child.getPermissions(basicContext)));
        // With the permission check disabled, every child is included even though a user was
        // given.
        if (!service.getViewConfig().getPermissionsCfg().getEnabled()) {
          childrenArray.put(child.toJson(currentUser));
        } else {
          BPermissions permissions = child.getPermissions(basicContext);
          BOasPermissionsEnum minLevel = service.getViewConfig().getPermissionsCfg().getMinLevelRequired();
          // The ordinal of the configured minimum level is passed to has as the required
          // permission mask; a child failing the check is left out together with everything below
          // it.
          if (permissions.has(minLevel.getOrdinal()))
            childrenArray.put(child.toJson(currentUser));
        }
      }
    }
    menu.put(KEY_CHILDREN, childrenArray);
    return menu;
  }
  //endregion serialization

  //region Fields
  protected static final Logger LOG = Logger.getLogger("oasSupervisorUtils");
  // Used as the first argument in the MessageFormat log lines.
  protected static final String LOG_PREFIX = BOasSupervisorNavigation.class
      .getSimpleName();
  protected static final String LOG_WRN_SERVICE_NOT_ENABLED =
      "oasSupervisorUtils are not enabled!!";
  // Key of the error entry in the JSON returned by doGetMenuItems.
  protected static final String ERROR_LABEL = "error";
  protected static final String KEY_CHILDREN = "children";
  protected static final String KEY_FAVORITES = "favorites";

  // The "^" prefix makes the path relative to the station home directory.
  private static final String BASE_FILE_ORD = "file:^oasSupervisorUtils";
  private static final String FAVORITES_JSON_FILE_ORD =
      BASE_FILE_ORD + "/usersFavorites.json";
  private static final String TRENDS_FAVORITES_JSON_FILE_ORD =
      BASE_FILE_ORD + "/usersTrendsFavorites.json";
  // Stored under "text" in newly created favorites files; no code here reads it back.
  private static final String FAV_DEFAULT_ID = "FAVORITES ITEMS ID";
  private static final String PROP_NAME_PAGE_TITLE = "pageTitle";
  
  // Compared exactly with the service's fault cause to choose the device-limit error message.
  public static final String FAULT_CAUSE_DEVICE_LIMIT_EXCEEDED =
      "OAS SupervisorUtils Device limit exceeded";

  // Standard icon returned by getIcon for this component.
  private BIcon icon = BIcon.std("unused/compass.png");
  //endregion Fields
}
