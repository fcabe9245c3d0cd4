package com.branonor.supervisor.comp;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
/*
   Holds the general config for the oasSupervisorUtils module
   */
@NiagaraProperties(
        {
                /*
                 BOrd type is used to store the path of an image file.
                */
                @NiagaraProperty(
                        name = "productLogo",
                        type = "baja:Ord",
                        defaultValue = "BOrd.DEFAULT",
                        override = false
                ),
                @NiagaraProperty(
                        name = "logoLeft",
                        type = "BOrd",
                        defaultValue = "BOrd.DEFAULT",
                        override = false
                ),
                @NiagaraProperty(
                        name = "logoRight",
                        type = "BOrd",
                        defaultValue = "BOrd.DEFAULT",
                        override = false
                ),
                @NiagaraProperty(
                        name = "serverTitleLine1",
                        type = "BString",
                        defaultValue = "BString.make(\"Server Title Line 1 comes here\")",
                        override = false
                ),
                @NiagaraProperty(
                        name = "serverTitleLine1Blue",
                        type = "BString",
                        defaultValue = "BString.make(\"Line 1 in Blue comes here\")",
                        override = false
                ),
                @NiagaraProperty(
                        name = "serverTitleLine2",
                        type = "BString",
                        defaultValue = "BString.make(\"Server Title Line 2 comes here\")",
                        override = false
                ),
                @NiagaraProperty(
                        name = "showAlarmOnRootNode",
                        type = "BBoolean",
                        defaultValue = "BBoolean.DEFAULT",
                        override = false,
                        flags = Flags.HIDDEN
                )
                ,
                @NiagaraProperty(
                        name = "NavigationButtonStyle",
                        type = "BOasButtonStyle",
                        defaultValue = "new BOasButtonStyle()",
                        override = false
                ),
                @NiagaraProperty(
                        name = "permissionsCfg",
                        type = "BOasPermissionsCfg",
                        defaultValue = "new BOasPermissionsCfg()",
                        override = false
                ),

                //SHORTCUT BUTTONS CONFIG
                @NiagaraProperty(
                        name = "systemInfo",
                        type = "BOasShortcutCfg",
                        defaultValue = "new BOasShortcutCfg(" +
                                "BOrd.make(\"module://oasSupervisorUtils/rc/images/system_info.svg\"), " +
                                "BOrd.make(\"station:|slot:/Services/OasSupervisorService" +
                                "|view:oasSupervisorUtils:OasSystemInfoView\"), " +
                                "\"SystemInfo\", " +
                                "true)",
                        override = false
                ),
                @NiagaraProperty(
                        name = "historiesCfg",
                        type = "BOasShortcutCfg",
                        defaultValue = "new BOasShortcutCfg(" +
                                "BOrd.make(\"module://oasSupervisorUtils/rc/images/graph.png\"), " +
                                "BOrd.make(\"history:\")" +
                                ")",
                        override = false
                ),
                @NiagaraProperty(
                        name = "usersCfg",
                        type = "BOasShortcutCfg",
                        defaultValue = "new BOasShortcutCfg(" +
                                "BOrd.make(\"module://oasSupervisorUtils/rc/images/users.svg\"), " +
                                "BOrd.make(\"station:|slot:/Services/UserService\")" +
                                ")",
                        override = false
                ),
                @NiagaraProperty(
                        name = "documentsCfg",
                        type = "BOasShortcutCfg",
                        defaultValue = "new BOasShortcutCfg(" +
                                "BOrd.make(\"module://oasSupervisorUtils/rc/images/documents.png\"), " +
                                "BOrd.make(\"file:^oasSupervisorUtils/documents\")" +
                                ")",
                        override = false
                ),
                @NiagaraProperty(
                        name = "infoCfg",
                        type = "BOasShortcutCfg",
                        defaultValue = "new BOasShortcutCfg(" +
                                "BOrd.make(\"module://oasSupervisorUtils/rc/images/info.png\"), " +
                                "BOrd.make(\"station:|slot:/Services/BackupService\")" +
                                ")",
                        override = false
                ),
                @NiagaraProperty(
                        name = "alarmsCfg",
                        type = "BOasShortcutCfg",
                        defaultValue = "new BOasShortcutCfg(" +
                                "BOrd.make(\"module://oasSupervisorUtils/rc/images/alarm.png\"), " +
                                "BOrd.make(\"station:|slot:/Services/AlarmService/ConsoleRecipient" +
                                "|view:alarm:AlarmUxConsole\")" +
                                ")",
                        override = false
                )

        }
)
public class BOasViewConfig extends BComponent
{

//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  ////////////////////////////////////////////////////////////////
  // Property "productLogo"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code productLogo} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#getProductLogo
   * @see com.branonor.supervisor.comp.BOasViewConfig#setProductLogo
   */
  public static final Property productLogo = newProperty(0, BOrd.DEFAULT,null);
  
  /**
   * Get the {@code productLogo} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#productLogo
   */
  public BOrd getProductLogo() { return (BOrd)get(productLogo); }
  
  /**
   * Set the {@code productLogo} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#productLogo
   */
  public void setProductLogo(BOrd v) { set(productLogo,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "logoLeft"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code logoLeft} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#getLogoLeft
   * @see com.branonor.supervisor.comp.BOasViewConfig#setLogoLeft
   */
  public static final Property logoLeft = newProperty(0, BOrd.DEFAULT,null);
  
  /**
   * Get the {@code logoLeft} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#logoLeft
   */
  public BOrd getLogoLeft() { return (BOrd)get(logoLeft); }
  
  /**
   * Set the {@code logoLeft} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#logoLeft
   */
  public void setLogoLeft(BOrd v) { set(logoLeft,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "logoRight"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code logoRight} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#getLogoRight
   * @see com.branonor.supervisor.comp.BOasViewConfig#setLogoRight
   */
  public static final Property logoRight = newProperty(0, BOrd.DEFAULT,null);
  
  /**
   * Get the {@code logoRight} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#logoRight
   */
  public BOrd getLogoRight() { return (BOrd)get(logoRight); }
  
  /**
   * Set the {@code logoRight} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#logoRight
   */
  public void setLogoRight(BOrd v) { set(logoRight,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "serverTitleLine1"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code serverTitleLine1} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#getServerTitleLine1
   * @see com.branonor.supervisor.comp.BOasViewConfig#setServerTitleLine1
   */
  public static final Property serverTitleLine1 = newProperty(0, BString.make("Server Title Line 1 comes here"),null);
  
  /**
   * Get the {@code serverTitleLine1} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#serverTitleLine1
   */
  public String getServerTitleLine1() { return getString(serverTitleLine1); }
  
  /**
   * Set the {@code serverTitleLine1} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#serverTitleLine1
   */
  public void setServerTitleLine1(String v) { setString(serverTitleLine1,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "serverTitleLine1Blue"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code serverTitleLine1Blue} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#getServerTitleLine1Blue
   * @see com.branonor.supervisor.comp.BOasViewConfig#setServerTitleLine1Blue
   */
  public static final Property serverTitleLine1Blue = newProperty(0, BString.make("Line 1 in Blue comes here"),null);
  
  /**
   * Get the {@code serverTitleLine1Blue} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#serverTitleLine1Blue
   */
  public String getServerTitleLine1Blue() { return getString(serverTitleLine1Blue); }
  
  /**
   * Set the {@code serverTitleLine1Blue} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#serverTitleLine1Blue
   */
  public void setServerTitleLine1Blue(String v) { setString(serverTitleLine1Blue,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "serverTitleLine2"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code serverTitleLine2} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#getServerTitleLine2
   * @see com.branonor.supervisor.comp.BOasViewConfig#setServerTitleLine2
   */
  public static final Property serverTitleLine2 = newProperty(0, BString.make("Server Title Line 2 comes here"),null);
  
  /**
   * Get the {@code serverTitleLine2} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#serverTitleLine2
   */
  public String getServerTitleLine2() { return getString(serverTitleLine2); }
  
  /**
   * Set the {@code serverTitleLine2} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#serverTitleLine2
   */
  public void setServerTitleLine2(String v) { setString(serverTitleLine2,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "showAlarmOnRootNode"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code showAlarmOnRootNode} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#getShowAlarmOnRootNode
   * @see com.branonor.supervisor.comp.BOasViewConfig#setShowAlarmOnRootNode
   */
  public static final Property showAlarmOnRootNode = newProperty(Flags.HIDDEN, BBoolean.DEFAULT.getBoolean(),null);
  
  /**
   * Get the {@code showAlarmOnRootNode} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#showAlarmOnRootNode
   */
  public boolean getShowAlarmOnRootNode() { return getBoolean(showAlarmOnRootNode); }
  
  /**
   * Set the {@code showAlarmOnRootNode} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#showAlarmOnRootNode
   */
  public void setShowAlarmOnRootNode(boolean v) { setBoolean(showAlarmOnRootNode,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "NavigationButtonStyle"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code NavigationButtonStyle} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#getNavigationButtonStyle
   * @see com.branonor.supervisor.comp.BOasViewConfig#setNavigationButtonStyle
   */
  public static final Property NavigationButtonStyle = newProperty(0, new BOasButtonStyle(),null);
  
  /**
   * Get the {@code NavigationButtonStyle} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#NavigationButtonStyle
   */
  public BOasButtonStyle getNavigationButtonStyle() { return (BOasButtonStyle)get(NavigationButtonStyle); }
  
  /**
   * Set the {@code NavigationButtonStyle} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#NavigationButtonStyle
   */
  public void setNavigationButtonStyle(BOasButtonStyle v) { set(NavigationButtonStyle,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "permissionsCfg"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code permissionsCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#getPermissionsCfg
   * @see com.branonor.supervisor.comp.BOasViewConfig#setPermissionsCfg
   */
  public static final Property permissionsCfg = newProperty(0, new BOasPermissionsCfg(),null);
  
  /**
   * Get the {@code permissionsCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#permissionsCfg
   */
  public BOasPermissionsCfg getPermissionsCfg() { return (BOasPermissionsCfg)get(permissionsCfg); }
  
  /**
   * Set the {@code permissionsCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#permissionsCfg
   */
  public void setPermissionsCfg(BOasPermissionsCfg v) { set(permissionsCfg,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "systemInfo"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code systemInfo} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#getSystemInfo
   * @see com.branonor.supervisor.comp.BOasViewConfig#setSystemInfo
   */
  public static final Property systemInfo = newProperty(0, new BOasShortcutCfg(BOrd.make("module://oasSupervisorUtils/rc/images/system_info.svg"),BOrd.make("station:|slot:/Services/OasSupervisorService|view:oasSupervisorUtils:OasSystemInfoView"),"SystemInfo",true),null);
  
  /**
   * Get the {@code systemInfo} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#systemInfo
   */
  public BOasShortcutCfg getSystemInfo() { return (BOasShortcutCfg)get(systemInfo); }
  
  /**
   * Set the {@code systemInfo} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#systemInfo
   */
  public void setSystemInfo(BOasShortcutCfg v) { set(systemInfo,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "historiesCfg"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code historiesCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#getHistoriesCfg
   * @see com.branonor.supervisor.comp.BOasViewConfig#setHistoriesCfg
   */
  public static final Property historiesCfg = newProperty(0, new BOasShortcutCfg(BOrd.make("module://oasSupervisorUtils/rc/images/graph.png"),BOrd.make("history:")),null);
  
  /**
   * Get the {@code historiesCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#historiesCfg
   */
  public BOasShortcutCfg getHistoriesCfg() { return (BOasShortcutCfg)get(historiesCfg); }
  
  /**
   * Set the {@code historiesCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#historiesCfg
   */
  public void setHistoriesCfg(BOasShortcutCfg v) { set(historiesCfg,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "usersCfg"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code usersCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#getUsersCfg
   * @see com.branonor.supervisor.comp.BOasViewConfig#setUsersCfg
   */
  public static final Property usersCfg = newProperty(0, new BOasShortcutCfg(BOrd.make("module://oasSupervisorUtils/rc/images/users.svg"),BOrd.make("station:|slot:/Services/UserService")),null);
  
  /**
   * Get the {@code usersCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#usersCfg
   */
  public BOasShortcutCfg getUsersCfg() { return (BOasShortcutCfg)get(usersCfg); }
  
  /**
   * Set the {@code usersCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#usersCfg
   */
  public void setUsersCfg(BOasShortcutCfg v) { set(usersCfg,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "documentsCfg"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code documentsCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#getDocumentsCfg
   * @see com.branonor.supervisor.comp.BOasViewConfig#setDocumentsCfg
   */
  public static final Property documentsCfg = newProperty(0, new BOasShortcutCfg(BOrd.make("module://oasSupervisorUtils/rc/images/documents.png"),BOrd.make("file:^oasSupervisorUtils/documents")),null);
  
  /**
   * Get the {@code documentsCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#documentsCfg
   */
  public BOasShortcutCfg getDocumentsCfg() { return (BOasShortcutCfg)get(documentsCfg); }
  
  /**
   * Set the {@code documentsCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#documentsCfg
   */
  public void setDocumentsCfg(BOasShortcutCfg v) { set(documentsCfg,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "infoCfg"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code infoCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#getInfoCfg
   * @see com.branonor.supervisor.comp.BOasViewConfig#setInfoCfg
   */
  public static final Property infoCfg = newProperty(0, new BOasShortcutCfg(BOrd.make("module://oasSupervisorUtils/rc/images/info.png"),BOrd.make("station:|slot:/Services/BackupService")),null);
  
  /**
   * Get the {@code infoCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#infoCfg
   */
  public BOasShortcutCfg getInfoCfg() { return (BOasShortcutCfg)get(infoCfg); }
  
  /**
   * Set the {@code infoCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#infoCfg
   */
  public void setInfoCfg(BOasShortcutCfg v) { set(infoCfg,v,null); }

  ////////////////////////////////////////////////////////////////
  // Property "alarmsCfg"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code alarmsCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#getAlarmsCfg
   * @see com.branonor.supervisor.comp.BOasViewConfig#setAlarmsCfg
   */
  public static final Property alarmsCfg = newProperty(0, new BOasShortcutCfg(BOrd.make("module://oasSupervisorUtils/rc/images/alarm.png"),BOrd.make("station:|slot:/Services/AlarmService/ConsoleRecipient|view:alarm:AlarmUxConsole")),null);
  
  /**
   * Get the {@code alarmsCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#alarmsCfg
   */
  public BOasShortcutCfg getAlarmsCfg() { return (BOasShortcutCfg)get(alarmsCfg); }
  
  /**
   * Set the {@code alarmsCfg} property.
   * @see com.branonor.supervisor.comp.BOasViewConfig#alarmsCfg
   */
  public void setAlarmsCfg(BOasShortcutCfg v) { set(alarmsCfg,v,null); }

//@formatter:on
//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

//region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
//@formatter:off

  //region Type

  @Override
  public Type getType() { return TYPE; }
  // The Type is resolved once when the class loads, and getType returns this instance, so the
  // class must stay registered with the module's type system or loading fails here.
  public static final Type TYPE = Sys.loadType(BOasViewConfig.class);

  //endregion Type

//@formatter:on
//endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public BIcon getIcon()
  {
    // The icon is a fixed standard image and does not change with any property value.
    return BIcon.std("gear.png");
  }
}
