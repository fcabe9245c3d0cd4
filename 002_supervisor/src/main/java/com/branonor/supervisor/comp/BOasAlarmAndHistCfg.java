package com.branonor.supervisor.comp;

import com.branonor.supervisor.util.UserDataUtils;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;

import java.io.File;
import java.io.OutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.logging.Logger;

import javax.baja.file.BDirectory;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.web.BWebService;

/**
 * Alarm and history configuration groups; writes the alarm console
 * column settings for each user.
 */
@NiagaraType
@NiagaraProperties({
  // Four config groups; only the pntAlarmFacets group is read when the console settings are
  // written.
  @NiagaraProperty(
    name = "pntAlarmFacets",
    type = "BOasConfigGroup",
    defaultValue = "new BOasConfigGroup()"

  ), 
  @NiagaraProperty(
    name = "sysAlarmFacets",
    type = "BOasConfigGroup",
    defaultValue = "new BOasConfigGroup()"
  ),
  @NiagaraProperty(
    name = "pntTrendTags",
    type = "BOasConfigGroup",
    defaultValue = "new BOasConfigGroup()"
  ),
  @NiagaraProperty(
    name = "sysTrendTags",
    type = "BOasConfigGroup",
    defaultValue = "new BOasConfigGroup()"
  )

})
@NiagaraAction(
  name = "updateConsoleColumns",
  flags = Flags.HIDDEN | Flags.ASYNC
)
public class BOasAlarmAndHistCfg
  extends BComponent
{

  // $PROPERTIES
  /*+ ------------ BEGIN BAJA AUTO GENERATED PROPERTY CODE ------------ +*/

  // Property "pntAlarmFacets"

  /**
   * Slot for the {@code pntAlarmFacets} property.
   * @see #getPntAlarmFacets
   * @see #setPntAlarmFacets
   */
  public static final Property pntAlarmFacets = newProperty(0, new BOasConfigGroup(), null);

  /**
   * Get the {@code pntAlarmFacets} property.
   * @see #pntAlarmFacets
   */
  public BOasConfigGroup getPntAlarmFacets() { return (BOasConfigGroup)get(pntAlarmFacets); }

  /**
   * Set the {@code pntAlarmFacets} property.
   * @see #pntAlarmFacets
   */
  public void setPntAlarmFacets(BOasConfigGroup v) { set(pntAlarmFacets, v, null); }

  //endregion Property "pntAlarmFacets"

  //region Property "sysAlarmFacets"

  /**
   * Slot for the {@code sysAlarmFacets} property.
   * @see #getSysAlarmFacets
   * @see #setSysAlarmFacets
   */
  public static final Property sysAlarmFacets = newProperty(0, new BOasConfigGroup(), null);

  /**
   * Get the {@code sysAlarmFacets} property.
   * @see #sysAlarmFacets
   */
  public BOasConfigGroup getSysAlarmFacets() { return (BOasConfigGroup)get(sysAlarmFacets); }

  /**
   * Set the {@code sysAlarmFacets} property.
   * @see #sysAlarmFacets
   */
  public void setSysAlarmFacets(BOasConfigGroup v) { set(sysAlarmFacets, v, null); }

  //endregion Property "sysAlarmFacets"

  //region Property "pntTrendTags"

  /**
   * Slot for the {@code pntTrendTags} property.
   * @see #getPntTrendTags
   * @see #setPntTrendTags
   */
  public static final Property pntTrendTags = newProperty(0, new BOasConfigGroup(), null);

  /**
   * Get the {@code pntTrendTags} property.
   * @see #pntTrendTags
   */
  public BOasConfigGroup getPntTrendTags() { return (BOasConfigGroup)get(pntTrendTags); }

  /**
   * Set the {@code pntTrendTags} property.
   * @see #pntTrendTags
   */
  public void setPntTrendTags(BOasConfigGroup v) { set(pntTrendTags, v, null); }

  //endregion Property "pntTrendTags"

  //region Property "sysTrendTags"

  /**
   * Slot for the {@code sysTrendTags} property.
   * @see #getSysTrendTags
   * @see #setSysTrendTags
   */
  public static final Property sysTrendTags = newProperty(0, new BOasConfigGroup(), null);

  /**
   * Get the {@code sysTrendTags} property.
   * @see #sysTrendTags
   */
  public BOasConfigGroup getSysTrendTags() { return (BOasConfigGroup)get(sysTrendTags); }

  /**
   * Set the {@code sysTrendTags} property.
   * @see #sysTrendTags
   */
  public void setSysTrendTags(BOasConfigGroup v) { set(sysTrendTags, v, null); }

  //endregion Property "sysTrendTags"

  // $ACTION updateConsoleColumns
  //region Action "updateConsoleColumns"

  /**
   * Slot for the {@code updateConsoleColumns} action.
   * @see #doUpdateConsoleColumns()
   */
  public static final Action updateConsoleColumns = newAction(Flags.HIDDEN | Flags.ASYNC, null);

  /**
   * Invoke the {@code updateConsoleColumns} action.
   * @see #updateConsoleColumns
   */
  public void updateConsoleColumns() { invoke(updateConsoleColumns, null, null); }

  //endregion Action "updateConsoleColumns"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasAlarmAndHistCfg.class);

  //endregion Type

  // $METHODS

  /*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  
  //////////////////////////////////////////////////////////////////
  // Private Members
  //////////////////////////////////////////////////////////////////
  /// the module name
  private static final String OAS_SUPERVISOR_UTILS = "oasSupervisorUtils";

  /**
   * Invoked at component steady state.
   */
  public void atSteadyState()
    throws Exception
  {
    // Subscribes to the user service so that adding a user rewrites the console settings for users
    // that have none yet.
    super.atSteadyState();
    objectSubscriber = new ObjectSubscriber(this);
    // Takes the first user service found; this throws if the station has none.
    BUserService userService = ((BUserService) Sys.getServices(BUserService.TYPE)[0]);
    objectSubscriber.subscribe(userService);
  } // end atSteadyState()

  /**
   * Releases the user service subscription; atSteadyState makes it again on the next start.
   */
  public void stopped()
    throws Exception
  {
    if(objectSubscriber != null) objectSubscriber.unsubscribeAll();
    super.stopped();
  } // end stopped()

  private ObjectSubscriber objectSubscriber;
  
  public void changed(Property prop, Context cx)
  {
    final String MSG_HEADER = "[" + LOG_PREFIX + ".changed]";
    LOG.finer(MSG_HEADER + " prop: " + prop );
    super.changed(prop, cx);
  } // end changed()

  public void added(Property prop, Context cx)
  {
    final String MSG_HEADER = "[" + LOG_PREFIX + ".added]";
    LOG.finer(MSG_HEADER + " prop: " + prop );
    super.added(prop, cx);
  } // end added()

  public void doUpdateConsoleColumns() throws Exception{
    // The web service is turned off only while the files are written and turned on again at the
    // end; that part catches its own exceptions, so it never stays off.
    BWebService webService = (BWebService)Sys.getServices(BWebService.TYPE)[0];
    BOasUserDataConfig userDataConfig = ((BOasUserDataConfig) webService.get("UserDataConfig"));
    // Pending user data is flushed before the per-user files are checked.
    userDataConfig.flush();
    
    // The console template ships in the module resources and is parsed as JSON; a missing file or
    // bad JSON stops the action before any user is touched and before the web service is off.
    BIFile alarmConsoleOptions = (BIFile) BOrd.make("module://" + OAS_SUPERVISOR_UTILS + "/res/alarmConsole").get();
    String content = new String(alarmConsoleOptions.read());
    JSONObject jsonObject = new JSONObject(content);

    JSONArray alarmDataColumns = new JSONArray();
    // Only the facet keys are used, in list order, as the alarm data columns; an empty facet set
    // gives an empty column array.
    BFacets facetsToAdd = getPntAlarmFacets().getFacetsToAdd();
    String addKeys[] = facetsToAdd.list();
    for(int i = 0; i < addKeys.length; i++){
      alarmDataColumns.put(addKeys[i]);
    }
    // The same array goes into both views, so both show identical alarm data columns.
    jsonObject.getJSONObject("multiSourceView").put("alarmDataColumns", alarmDataColumns);
    jsonObject.getJSONObject("singleSourceView").put("alarmDataColumns", alarmDataColumns);
    

    // Update the HiddenColumns array to include the defaults
    JSONArray hiddenColumns = jsonObject.getJSONObject("multiSourceView").getJSONArray("hiddenColumns");
    // Adds each default hidden column that the template lacks, without duplicating ones already
    // present; the multiSourceView list is then copied into both views.
    for(int i = 0; i < hiddenColumnsStrings.length; i++){
      boolean found = false;
      for(int j = 0; j < hiddenColumns.length(); j++){
        if(hiddenColumnsStrings[i].equals(hiddenColumns.getString(j))){
          found = true;
          break;
        }
      }
      if(!found)
        hiddenColumns.put(hiddenColumnsStrings[i]);
    }
    jsonObject.getJSONObject("multiSourceView").put("hiddenColumns", hiddenColumns);
    jsonObject.getJSONObject("singleSourceView").put("hiddenColumns", hiddenColumns);

    // Write the console settings for every user that has none yet.
    webService.setEnabled(false);
    AccessController.doPrivileged(
    new PrivilegedAction<File>() { 
        public File run() {
          BFileSystem fileSystem = BFileSystem.INSTANCE;
          try{
            BDirectory dir = (BDirectory)UserDataUtils.getPermanentHome();
            BUserService userService = ((BUserService) Sys.getServices(BUserService.TYPE)[0]);
            // The child list is fetched again on every pass, so users added meanwhile can shift
            // the indexes.
            for(int i = 0; i < userService.getChildren(BUser.class).length; i++){
              BUser user = userService.getChildren(BUser.class)[i];
              // The user named "BACnet" never gets a console file.
              if(!user.getName().equals("BACnet")){

                FilePath filePath = dir.getFilePath().merge(user.getName()).merge("alarmConsole");
                // An existing file is left untouched, so later changes to the template or facets
                // reach new users only.
                if(fileSystem.findFile(filePath) == null){
                  BIFile alarmConsole = fileSystem.makeFile(filePath);
                  OutputStream out = alarmConsole.getOutputStream();
                  out.write(jsonObject.toString().getBytes());
                  out.flush();
                  out.close();
                }
              }
            }
          }catch(Exception e){
            // One failure ends the loop for all remaining users; the error is only printed and the
            // web service is still re-enabled.
            e.printStackTrace();
          }
          return null;
        } 
    }
    );
    webService.setEnabled(true);
    // User data is enabled at the end whether or not it was on before the action ran.
    if(!userDataConfig.getEnabled()){
      userDataConfig.setEnabled(true);
    }
  }

  private static String[] hiddenColumnsStrings = new String []{"source", "sourceState", "priority", "ackState", "alarmClass", "uuid", "ackRequired", "ackTime", "user", "alarmData", "alarmTransition", "lastUpdate"};

  private class ObjectSubscriber extends Subscriber
  {
    public ObjectSubscriber(BOasAlarmAndHistCfg own) {this.owner = own;};
      
    public void event(BComponentEvent event)
    {
      synchronized(this){
        switch(event.getId()){
          // Only a new BUser child triggers the rewrite.
          case BComponentEvent.PROPERTY_ADDED:
            BValue property = event.getSourceComponent().get(event.getSlot().getName());
            if(property instanceof BUser){
              owner.updateConsoleColumns();
            }
          // Every other event id is ignored.
          default:
          break; 
        }
      }
    }

    private BOasAlarmAndHistCfg owner;
  }

  /// the shared module logger
  private static final Logger LOG = 
      Logger.getLogger(OAS_SUPERVISOR_UTILS);
  private static final String LOG_PREFIX =
      BOasAlarmAndHistCfg.class.getSimpleName() ;

} // end BOasAlarmAndHistCfg()
