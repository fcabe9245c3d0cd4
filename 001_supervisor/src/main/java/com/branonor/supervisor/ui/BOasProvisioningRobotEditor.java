/*
 * Edits an alarm-and-history configuration by generating Java source for a provisioning robot from
 * its settings and handing that robot to the inherited robot editor. doLoadValue stores the
 * configuration in currentValue, makes sure it holds a "provisioningRobot" child and rewrites that
 * robot's source on every load. getRobotSource puts together the program from
 * getRobotDependencies, getAlarmFacets and getTrendTags, and every setting value it embeds goes
 * through escapeJavaString. After a job is submitted, the configuration's updateConsoleColumns is
 * invoked. doUpdateConsoleColumns builds alarm console column options as JSON and writes them into
 * each user's permanent home folder where no such file exists yet.
 */
package com.branonor.supervisor.ui;

import com.branonor.supervisor.comp.BOasAlarmAndHistCfg;
import com.branonor.supervisor.util.UserDataUtils;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;
import com.tridium.provisioningNiagara.program.BProvisioningRobot;
import com.tridium.provisioningNiagara.ui.program.BProvisioningRobotEditor;
import com.branonor.supervisor.comp.BOasUserDataConfig;

import java.io.File;
import java.io.OutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.baja.file.BDirectory;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.FilePath;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.web.BWebService;

/**
 * Registers the editor as an agent on OasAlarmAndHistCfg that is never the preferred default, and
 * declares a hidden asynchronous action whose handler is doUpdateConsoleColumns.
 */
@NiagaraType
(
    agent = @AgentOn(
      types={"oasSupervisorUtils:OasAlarmAndHistCfg"},
      requiredPermissions = "ri",
      defaultAgent = AgentOn.Preference.NOT_PREFERRED
    )
)
/**
 * Extended robot editor to support provisioning alarm and history settings
 */
@NiagaraAction(
  name="updateConsoleColumns",
  flags=Flags.HIDDEN | Flags.ASYNC
)
public class BOasProvisioningRobotEditor extends BProvisioningRobotEditor 
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------+*/

  //region Action "updateConsoleColumns"
  
  /**
   * Slot for the <code>updateConsoleColumns</code> action.
   * @see com.branonor.supervisor.ui.BOasProvisioningRobotEditor#updateConsoleColumns()
   */
  public static final Action updateConsoleColumns = newAction(Flags.HIDDEN | Flags.ASYNC, null);
  
  /**
   * Invoke the <code>updateConsoleColumns</code> action.
   * @see com.branonor.supervisor.ui.BOasProvisioningRobotEditor#updateConsoleColumns()
   */
  public void updateConsoleColumns() { invoke(updateConsoleColumns, null, null); }
  
  //endregion Action "updateConsoleColumns"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  
  /** Instance of {@link Type} for this class (com.branonor.supervisor.ui.BOasProvisioningRobotEditor). */
  public static final Type TYPE = Sys.loadType(BOasProvisioningRobotEditor.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------+*/

  BOasAlarmAndHistCfg currentValue;
  
  // Must run before doSaveValue, because doSaveValue reads the robot through the configuration
  // captured here.
  @Override
  protected void doLoadValue(BObject value, Context cx)
  {
    // The value cast here is the configuration, not a robot, so any other value type fails with a
    // ClassCastException.
    currentValue = (BOasAlarmAndHistCfg)value;
    
    BProvisioningRobot robot = (BProvisioningRobot)currentValue.get("provisioningRobot");
    // A configuration with no robot child gets a new one added, so later loads and saves always
    // find the slot.
    if (null == robot) 
    {
      robot = new BProvisioningRobot();
      currentValue.add("provisioningRobot", robot);
    }
    
    // The source is regenerated on every load, so any manual edit to the stored robot source is
    // replaced by text derived from the current settings.
    robot.setSource(getRobotSource());
    // The inherited editor gets the robot rather than the configuration, so everything it shows
    // and runs belongs to the robot.
    super.doLoadValue(robot, cx);
  }

  @Override
  protected BObject doSaveValue(BObject value, Context cx) throws Exception
  {
    // Saves the robot child of the configuration from the last load; the value passed in by the
    // framework is ignored.
    BProvisioningRobot robot = (BProvisioningRobot)currentValue.get("provisioningRobot");
    return super.doSaveValue(robot, cx);
  }

  // The generated class has run() call process(station root), which handles each enabled category
  // in the fixed order point alarms, system alarms, point trends, system trends. A private
  // recursive process(component, category) then walks the component tree depth-first from each
  // start point. For example, with point alarm facets enabled and start ords [null, X], one block
  // resolves X and processes it; with all ords null or none at all, processing starts at the
  // station root.
  private String getRobotSource()
  {
    // These numbers must match the constants written into the generated class, the private fields
    // at the end of this class and the locals in getAlarmFacets and getTrendTags.
    final int PNT_ALARM_FACETS = 0;
    final int SYS_ALARM_FACETS = 1;
    final int PNT_TREND_TAGS   = 2;
    final int SYS_TREND_TAGS   = 3;
    
    StringBuilder sb = new StringBuilder("");
    sb.append( getRobotDependencies() );
    
    sb.append("public class RobotImpl extends com.tridium.program.Robot {\n");
    sb.append("\n");
    sb.append("	public void run() throws Exception {\n");
    sb.append("		process(Sys.getStation());\n");
    sb.append("	}\n");
    sb.append("\n");
    sb.append("	public void process(BComponent c) throws Exception {\n");
    sb.append("		BComponent startComponent = c;\n");
    sb.append("		try {\n");

    // Each non-null start ord gets its own try block, so a failed resolve is only logged and that
    // ord's process call still runs with the previous startComponent.
    if ( currentValue.getPntAlarmFacets().getEnabled() )
    {
      BOrd[] startOrds = currentValue.getPntAlarmFacets().getStartOrds().getChildren(BOrd.class);
      boolean ok = false;
      for (BOrd startOrd:startOrds)
      {
        if ( !startOrd.isNull() )
        {
          sb.append( "				try {\n");
          // The ord text is escaped so that quotes or backslashes in it cannot end the generated
          // string literal early.
          sb.append( "					BOrd ord = BOrd.make(\"" + escapeJavaString(startOrd.toString()) + "\");\n" );
          sb.append( "					startComponent = (BComponent) ord.resolve().get();\n" );
          sb.append( "				} catch (Exception e) { log.println(e);}\n" );
          sb.append( "				process(startComponent, PNT_ALARM_FACETS);\n" );
          ok = true;
        } 
      }
      
      // Falls back to the component passed in when no non-null start ord was configured for the
      // category.
      if ( !ok )
        sb.append( "				process(startComponent, PNT_ALARM_FACETS);\n" );
    }
    
    if ( currentValue.getSysAlarmFacets().getEnabled() )
    {
      BOrd[] startOrds = currentValue.getSysAlarmFacets().getStartOrds().getChildren(BOrd.class);
      boolean ok = false;
      for (BOrd startOrd:startOrds)
      {
        if ( !startOrd.isNull() )
        {
          sb.append( "				try {\n");
          sb.append( "					BOrd ord = BOrd.make(\"" + escapeJavaString(startOrd.toString()) + "\");\n" );
          sb.append( "					startComponent = (BComponent) ord.resolve().get();\n" );
          sb.append( "				} catch (Exception e) { log.println(e);}\n" );
          sb.append( "				process(startComponent, SYS_ALARM_FACETS);\n" );
          ok = true;
        } 
      }

      // The fallbacks from here on pass c rather than startComponent, which may still hold a
      // component resolved for an earlier category.
      if ( !ok )
        sb.append( "				process(c, SYS_ALARM_FACETS);\n" );
    }
    
    if ( currentValue.getPntTrendTags().getEnabled() )
    {
      BOrd[] startOrds = currentValue.getPntTrendTags().getStartOrds().getChildren(BOrd.class);
      boolean ok = false;
      for (BOrd startOrd:startOrds)
      {
        if ( !startOrd.isNull() )
        {
          sb.append( "				try {\n");
          sb.append( "					BOrd ord = BOrd.make(\"" + escapeJavaString(startOrd.toString()) + "\");\n" );
          sb.append( "					startComponent = (BComponent) ord.resolve().get();\n" );
          sb.append( "				} catch (Exception e) { log.println(e);}\n" );
          sb.append( "				process(startComponent, PNT_TREND_TAGS);\n" );
          ok = true;
        } 
      }

      if ( !ok )
        sb.append( "				process(c, PNT_TREND_TAGS);\n" );
    }
    
    if (  currentValue.getSysTrendTags().getEnabled() )
    {
      BOrd[] startOrds = currentValue.getSysTrendTags().getStartOrds().getChildren(BOrd.class);
      boolean ok = false;
      for (BOrd startOrd:startOrds)
      {
        if ( !startOrd.isNull() )
        {
          sb.append( "				try {\n");
          sb.append( "					BOrd ord = BOrd.make(\"" + escapeJavaString(startOrd.toString()) + "\");\n" );
          sb.append( "					startComponent = (BComponent) ord.resolve().get();\n" );
          sb.append( "				} catch (Exception e) { log.println(e);}\n" );
          sb.append( "				process(startComponent, SYS_TREND_TAGS);\n" );
          ok = true;
        } 
      }
      
      if ( !ok )
        sb.append( "				process(c, SYS_TREND_TAGS);\n" );
    }
    
    // A single outer catch means an exception thrown by one category's processing skips all the
    // categories after it.
    sb.append("		} catch (Exception e) {\n");
    sb.append("			log.println(\"Failed to execute process(): \" + e.getMessage());\n");
    sb.append("		}\n");
    sb.append("	}\n");
    
    sb.append("\n");
    // Each case applies its category's edits to the current component, then recurses into every
    // child component with the same category, so the whole subtree below the start point is
    // visited.
    sb.append("	private void process(BComponent startComponent, int category) throws Exception {\n");
    sb.append("		switch (category) {\n");
    sb.append("			case PNT_ALARM_FACETS: {\n");
    sb.append( getAlarmFacets( PNT_ALARM_FACETS ) );
    sb.append("				BComponent[] kids = startComponent.getChildComponents();\n");
    sb.append("				for(int i=0; i<kids.length; ++i)\n");
    sb.append("				process(kids[i], category);\n");
    sb.append("			} break;\n");
    
    sb.append("\n");
    sb.append("			case SYS_ALARM_FACETS: {\n");
    sb.append( getAlarmFacets( SYS_ALARM_FACETS ) );
    sb.append("				BComponent[] kids = startComponent.getChildComponents();\n");
    sb.append("				for(int i=0; i<kids.length; ++i)\n");
    sb.append("				process(kids[i], category);\n");
    sb.append("			} break;\n");

    sb.append("\n");
    sb.append("			case PNT_TREND_TAGS: {\n");
    sb.append( getTrendTags( PNT_TREND_TAGS ) );
    sb.append("				BComponent[] kids = startComponent.getChildComponents();\n");
    sb.append("				for(int i=0; i<kids.length; ++i)\n");
    sb.append("				process(kids[i], category);\n");
    sb.append("			} break;\n");    

    sb.append("\n");
    sb.append("			case SYS_TREND_TAGS: {\n");
    sb.append( getTrendTags( SYS_TREND_TAGS ) );
    sb.append("				BComponent[] kids = startComponent.getChildComponents();\n");
    sb.append("				for(int i=0; i<kids.length; ++i)\n");
    sb.append("				process(kids[i], category);\n");
    sb.append("			} break;\n");
    
    sb.append("\n");
    sb.append("			default: {\n");
    sb.append("			} break;\n");
    sb.append("	}\n");
    sb.append("	}\n");
    
    // setBit returns n with the bit at position pos set, e.g. setBit(0, 14) gives 16384; clearBit
    // returns n with that bit cleared.
    sb.append("	private int setBit(int n, int pos) {\n");
    sb.append("return n | (1 << pos);\n");
    sb.append("}\n");
    sb.append("\n");
    sb.append("private int clearBit(int n, int pos) {\n");
    sb.append("return n & ~(1 << pos);\n");
    sb.append("}\n");
    sb.append("\n");
    // flagM is passed to setBit as a bit position by the code that getTrendTags generates for
    // added slots.
    sb.append("int flagH = 2;\n");
    sb.append("int flagO = 8;\n");
    sb.append("int flagM = 14;\n");

    // Declared after use, which Java allows for fields; these make the case labels of the
    // generated switch constant expressions.
    sb.append("private final int PNT_ALARM_FACETS = 0;\n");
    sb.append("private final int SYS_ALARM_FACETS = 1;\n");
    sb.append("private final int PNT_TREND_TAGS = 2;\n");
    sb.append("private final int SYS_TREND_TAGS = 3;\n");
    
    sb.append("}\n");
    return sb.toString();
  }
  
  // Produces the dependency comment and import block that begin the robot source; the generated
  // code uses types from these packages, such as BAlarmSourceExt, BHistoryConfig and BFormat.
  private String getRobotDependencies()
  {
    StringBuilder sb = new StringBuilder("");
    
    sb.append("// depends: program-rt; alarm-rt; baja; history-rt\n");
    sb.append("import java.util.*;              /* java Predefined*/\n");
    sb.append("import javax.baja.nre.util.*;    /* nre Predefined*/\n");
    sb.append("import javax.baja.sys.*;         /* baja Predefined*/\n");
    sb.append("import javax.baja.status.*;      /* baja Predefined*/\n");
    sb.append("import javax.baja.util.*;        /* baja Predefined*/\n");
    sb.append("import com.tridium.program.*;    /* program-rt Predefined*/\n");    
    sb.append("import javax.baja.naming.*;      /* baja User Defined*/\n");
    sb.append("import javax.baja.alarm.ext.*;   /* alarm-rt User Defined*/\n");
    sb.append("import javax.baja.history.*;     /* history-rt User Defined*/\n");
    sb.append("\n");
    
    return sb.toString();
  }
  
  // Returns the body of one alarm case, or an empty string for any category other than 0 or 1. The
  // body acts only on components that are BAlarmSourceExt: first one block per key to remove, then
  // one block per key to add. Every block has its own try/catch, so a failure on one facet is
  // logged and the next facet still runs.
  private String getAlarmFacets(int category)
  {
    final int PNT_ALARM_FACETS = 0;
    final int SYS_ALARM_FACETS = 1;
    
    if ( (category != PNT_ALARM_FACETS) && (category != SYS_ALARM_FACETS) )
      return "";
    
    StringBuilder sb = new StringBuilder("");
    
    sb.append( "				if (startComponent instanceof BAlarmSourceExt) { \n" );
    sb.append( "					log.println(\"processing: \" + startComponent.toPathString() + \"[\" + startComponent.getType() + \"]\");\n" );
    sb.append( "					BAlarmSourceExt alarmSource = (BAlarmSourceExt)startComponent;\n" );

    // generated code removing each configured facet from the alarm source meta data
    BFacets factsToRemove = (category == PNT_ALARM_FACETS) ? currentValue.getPntAlarmFacets().getFacetsToRemove() : currentValue.getSysAlarmFacets().getFacetsToRemove();
    // With facetsToRemove holding keys a and b, two removal blocks are emitted, each of which
    // rereads the current meta data before it checks for its key.
    String[] removeKeys = factsToRemove.list();
    for (int i=0; i<removeKeys.length; i++) 
    {
      sb.append( "					try {\n" );
      sb.append( "						BFacets almDataExt  = alarmSource.getMetaData();\n" );
      sb.append( "						log.println(\"Current Meta Data: \" + almDataExt.toString(null));\n" );
      sb.append( "						String[] jKeys = almDataExt.list();\n" );
      sb.append( "						for (int j = 0; j < jKeys.length; j++) {\n" );
      // Only a key that already exists is removed, so a configured key that is missing from the
      // meta data is left alone rather than treated as an error.
      sb.append( "							if (jKeys[j].equals(\"" + escapeJavaString(removeKeys[i]) + "\")) {\n" );
      sb.append( "								BFacets updDataExt = BFacets.makeRemove(almDataExt, \"" + escapeJavaString(removeKeys[i]) + "\");\n" );
      sb.append( "								alarmSource.setMetaData(updDataExt);\n" );
      sb.append( "								log.println(\"Updated Meta Data: \" + updDataExt.toString(null));\n" );
      sb.append( "							}\n" );
      sb.append( "						}\n" );
      sb.append( "					}catch(Exception e) {log.println(e);}\n" );
    }

    // generated code adding each configured facet, formatted against the alarm source, to its meta data
    BFacets facetsToAdd = (category == PNT_ALARM_FACETS) ? currentValue.getPntAlarmFacets().getFacetsToAdd() : currentValue.getSysAlarmFacets().getFacetsToAdd();
    // The configured facet values are format patterns, resolved by BFormat against each alarm
    // source when the robot runs, so one setting can give different text per source.
    String[] addKeys = facetsToAdd.list();
    for (int i=0; i<addKeys.length; i++) 
    {
      sb.append( "					try {\n" );
      sb.append( "						BFacets almDataExt  = alarmSource.getMetaData();\n" );
      sb.append( "						log.println(\"Current Meta Data: \" + almDataExt.toString(null));\n" );
      
      sb.append( "						String almTxt = BFormat.format(\"" + escapeJavaString(facetsToAdd.get(addKeys[i]).toString()) + "\", alarmSource);\n" );
      sb.append( "						log.println(\"almTxt: \" + almTxt);\n" );
      
      // forceUpdate is chosen here while the code is built, so the generated text contains one
      // behaviour or the other, not a runtime test.
      boolean forceUpdate = (category == PNT_ALARM_FACETS) ? currentValue.getPntAlarmFacets().getForceUpdate() : currentValue.getSysAlarmFacets().getForceUpdate();
      
      // With force update set, the facet is written on every run and replaces an existing value;
      // otherwise the generated key scan below adds it only when absent.
      if ( forceUpdate )
      {
        sb.append( "						BFacets updDataExt = BFacets.make(almDataExt, \"" + escapeJavaString(addKeys[i]) + "\", BString.make(almTxt));\n" );
        sb.append( "						log.println(\"Updated Meta Data: \" + updDataExt.toString(null));\n" );
        sb.append( "						alarmSource.setMetaData(updDataExt);\n" );
      }
      else
      {
        sb.append( "						String[] jKeys = almDataExt.list();\n" );
        sb.append( "						boolean update = true;\n" );
        sb.append( "						for (int j = 0; j < jKeys.length; j++) {\n" );
        sb.append( "							if (jKeys[j].equals(\"" + escapeJavaString(addKeys[i]) + "\")) {\n" );
        sb.append( "								update = false;\n" );
        sb.append( "							}\n" );
        sb.append( "						}\n" );
        sb.append( "						// if Facet does not exist, add it to almDataExt\n" );
        sb.append( "						if (update) {\n" );
        sb.append( "							BFacets updDataExt = BFacets.make(almDataExt, \"" + escapeJavaString(addKeys[i]) + "\", BString.make(almTxt));\n" );
        sb.append( "							log.println(\"Updated Meta Data: \" + updDataExt.toString(null));\n" );
        sb.append( "							alarmSource.setMetaData(updDataExt);\n" );
        sb.append( "						}\n" );
      }
 
      sb.append( "					}catch(Exception e) {log.println(e);}\n\n");
    }
    
    // Closes the instanceof block, so components that are not alarm sources fall straight through
    // to the child recursion.
    sb.append("				}");
    sb.append("\n");
    
    return sb.toString();
  }
  
  // Returns the body of one trend case, or an empty string for any category other than 2 or 3.
  // Here a key names a slot on a BHistoryConfig instead of a meta data facet, and slots are
  // removed, added or replaced directly on the component.
  private String getTrendTags(int category)
  {
    final int PNT_TREND_TAGS = 2;
    final int SYS_TREND_TAGS = 3;
    
    if ( ( category != PNT_TREND_TAGS ) && ( category != SYS_TREND_TAGS ) )
      return "";
    
    StringBuilder sb = new StringBuilder("");

    sb.append( "			if (startComponent instanceof BHistoryConfig) { \n" );
    sb.append( "			 log.println(\"processing: \" + startComponent.toPathString() + \"[\" + startComponent.getType() + \"]\");\n" );
    sb.append( "				BHistoryConfig historyConfig = (BHistoryConfig)startComponent;\n" );

    BFacets factsToRemove = (category == PNT_TREND_TAGS) ? currentValue.getPntTrendTags().getFacetsToRemove() : currentValue.getSysTrendTags().getFacetsToRemove();
    String[] removeKeys = factsToRemove.list();
    for (int i=0; i<removeKeys.length; i++)
    {
      sb.append("				try {\n");
      // The formatted value is stored in test but does not affect the removal, which depends only
      // on whether a slot with the key's name exists.
      sb.append("					String test = BFormat.format(\"" + escapeJavaString(factsToRemove.get(removeKeys[i]).toString()) + "\", historyConfig);\n");
      sb.append("					if ((BObject)historyConfig.get(\"" + escapeJavaString(removeKeys[i]) + "\") !=null) {\n");
      sb.append("					historyConfig.remove(\"" + escapeJavaString(removeKeys[i]) + "\");\n");
      sb.append("					}\n");
      sb.append("				}catch(Exception e) {log.println(e);}\n\n");
    }

    // Each added slot holds a BString made from the key's formatted value, and the bit at position
    // flagM is then set in that slot's flags.
    BFacets facetsToAdd = (category == PNT_TREND_TAGS) ? currentValue.getPntTrendTags().getFacetsToAdd() : currentValue.getSysTrendTags().getFacetsToAdd();
    String[] addKeys = facetsToAdd.list();
    for (int i=0; i<addKeys.length; i++)
    {
      sb.append("				try {\n");
      
      sb.append("					String trendTag = BFormat.format(\"" + escapeJavaString(facetsToAdd.get(addKeys[i]).toString()) + "\", historyConfig);\n");
      
      boolean forceUpdate = (category == PNT_TREND_TAGS) ? currentValue.getPntTrendTags().getForceUpdate() : currentValue.getSysTrendTags().getForceUpdate();
      
      // Force update removes any existing slot first, because adding a slot under a name already
      // in use would fail and end up in the catch.
      if ( forceUpdate )
      {
        sb.append("					if ((BObject)historyConfig.get(\"" + escapeJavaString(addKeys[i]) + "\") != null) {\n");
        sb.append("					historyConfig.remove(\"" + escapeJavaString(addKeys[i]) + "\");\n");
        sb.append("					}\n");
        sb.append("					BString trendTagTemp = BString.make(trendTag);\n");
        sb.append("					historyConfig.add(\"" + escapeJavaString(addKeys[i]) + "\", trendTagTemp);\n");
        // The slot is looked up again after add so that its flags can be read and rewritten with
        // setBit.
        sb.append("					Slot x = historyConfig.getSlot(\"" + escapeJavaString(addKeys[i]) + "\");\n");
        sb.append("					historyConfig.setFlags(x, setBit(historyConfig.getFlags(x), flagM));\n");
      }
      else
      {
        // Without force update an existing slot keeps its value and flags, and only a missing slot
        // is created.
        sb.append("					if ((BObject)historyConfig.get(\"" + escapeJavaString(addKeys[i]) + "\") == null) {\n");
        sb.append("					BString trendTagTemp = BString.make(trendTag);\n");
        sb.append("					historyConfig.add(\"" + escapeJavaString(addKeys[i]) + "\", trendTagTemp);\n");
        sb.append("					Slot x = historyConfig.getSlot(\"" + escapeJavaString(addKeys[i]) + "\");\n");
        sb.append("					historyConfig.setFlags(x, setBit(historyConfig.getFlags(x), flagM));\n");
        sb.append("					}\n");
      }

      sb.append("				}catch(Exception e) {log.println(e);}\n\n");
    }
    
    sb.append("			}");
    sb.append("		\n");
    
    return sb.toString();
  }
  
  /**
   * Returns the text as the contents of a Java string literal.
   */
  private static String escapeJavaString(String s)
  {
    // Backslash and double quote get a backslash in front, and characters below 0x20 become
    // three-digit octal escapes, e.g. a newline (10) becomes \012 and a tab (9) becomes \011;
    // everything else is copied as is.
    StringBuilder out = new StringBuilder(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char ch = s.charAt(i);
      if (ch == '\\' || ch == '"')
        out.append('\\').append(ch);
      else if (ch < 0x20)
        out.append(String.format("\\%03o", (int) ch));
      else
        out.append(ch);
    }
    return out.toString();
  }

  // The configuration's updateConsoleColumns is only reached after super.submitJob() returns; an
  // exception thrown there skips it.
  @Override
  public void submitJob() throws Exception 
  {
    super.submitJob();
    currentValue.updateConsoleColumns();
  }

  // Action handler for updateConsoleColumns; it reads this editor's currentValue, so it needs a
  // prior doLoadValue. The web service is disabled while the per-user files are written and
  // enabled again at the end.
  public void doUpdateConsoleColumns() throws Exception
  {
    // Takes the first registered web service and expects its child slot "UserDataConfig" to be a
    // BOasUserDataConfig.
    BWebService webService = (BWebService)Sys.getServices(BWebService.TYPE)[0];
    BOasUserDataConfig userDataConfig = (BOasUserDataConfig)webService.get("UserDataConfig");

    userDataConfig.flush();
    
    webService.setEnabled(false);
    
    // The module's alarmConsole resource serves as the template, and it must contain
    // multiSourceView and singleSourceView objects or the getJSONObject calls below throw.
    BIFile alarmConsoleOptions = (BIFile)BOrd.make("module://oasSupervisorUtils/res/alarmConsole").get();
    String content = new String(alarmConsoleOptions.read());
    JSONObject jsonObject = new JSONObject(content);
    
    // Only the point alarm facet keys become alarm data columns; system alarm facet keys do not
    // appear here.
    JSONArray alarmDataColumns = new JSONArray();
    BFacets facetsToAdd = currentValue.getPntAlarmFacets().getFacetsToAdd();
    String[] addKeys = facetsToAdd.list();
    for (int i=0; i<addKeys.length; i++)
      alarmDataColumns.put(addKeys[i]);
    
    // Both views get the same column array, in the key order of facetsToAdd.
    jsonObject.getJSONObject("multiSourceView").put("alarmDataColumns", alarmDataColumns);
    jsonObject.getJSONObject("singleSourceView").put("alarmDataColumns", alarmDataColumns);
 
    // Starts from the multi-source list of hidden columns and appends each fixed name it lacks, so
    // duplicates are never added; e.g. a template hiding only source and uuid gains the other ten
    // names.
    JSONArray hiddenColumns = jsonObject.getJSONObject("multiSourceView").getJSONArray("hiddenColumns");
    for (int i=0; i<hiddenColumnsStrings.length; i++)
    {
      boolean found = false;
      for (int j=0; j<hiddenColumns.length(); j++)
      {
        if ( hiddenColumnsStrings[i].equals( hiddenColumns.getString(j) ) )
        {
          found = true;
          break;
        }
      }
      
      if (!found )
        hiddenColumns.put(hiddenColumnsStrings[i]);
    }
    // The merged list also replaces singleSourceView's hidden columns, so both views end up hiding
    // the same set.
    jsonObject.getJSONObject("multiSourceView").put("hiddenColumns", hiddenColumns);
    jsonObject.getJSONObject("singleSourceView").put("hiddenColumns", hiddenColumns);
    
    // write the alarm console options for every user that has none yet
    AccessController.doPrivileged(
        (PrivilegedAction<File>)() -> 
          {
            BFileSystem fileSystem = BFileSystem.INSTANCE;
            try {
              // Each file goes to <permanent home>/<user name>/alarmConsole, built by merging the
              // two path parts onto the home directory path.
              BDirectory dir = (BDirectory)UserDataUtils.getPermanentHome();
                
              BUserService userService = (BUserService)Sys.getServices(BUserService.TYPE)[0];
              // Any exception in this loop is printed and ends the loop, so users after the
              // failing one get no file on that run.
              for (int i=0; i<userService.getChildren(BUser.class).length; i++)
              {
                BUser user = userService.getChildren(BUser.class)[i];
                // The user named "BACnet" never gets a console options file.
                if ( !user.getName().equals("BACnet") )
                {
                    FilePath filePath = dir.getFilePath().merge(user.getName()).merge("alarmConsole"); 
                    
                    // An existing file is never overwritten, so options a user already has survive
                    // later runs.
                    if ( fileSystem.findFile(filePath) == null )
                    {
                      BIFile alarmConsole = fileSystem.makeFile(filePath);
                      OutputStream out = alarmConsole.getOutputStream();
                      // The bytes use the platform default charset of String.getBytes().
                      out.write(jsonObject.toString().getBytes());
                      out.flush();
                      out.close();
                    }
                }
              }
            
            } catch (Exception e) {e.printStackTrace(); }
            
            return null;
          }
    );

    
    // The web service is enabled again after the files are written; the user data config is also
    // enabled if it was off.
    webService.setEnabled(true);
    if ( !userDataConfig.getEnabled() )
      userDataConfig.setEnabled(true);
  }

  
  // Category numbers matching those in getRobotSource, getAlarmFacets and getTrendTags.
  private final int PNT_ALARM_FACETS = 0;
  private final int SYS_ALARM_FACETS = 1;
  private final int PNT_TREND_TAGS = 2;
  private final int SYS_TREND_TAGS = 3;
  // Alarm record columns that the merge in doUpdateConsoleColumns adds to the hidden column list
  // of both console views.
  private static String[] hiddenColumnsStrings = {
     "source"
    ,"sourceState"
    ,"priority"
    ,"ackState"
    ,"alarmClass"
    ,"uuid"
    ,"ackRequired"
    ,"ackTime"
    ,"user"
    ,"alarmData"
    ,"alarmTransition"
    ,"lastUpdate"
  };
}
