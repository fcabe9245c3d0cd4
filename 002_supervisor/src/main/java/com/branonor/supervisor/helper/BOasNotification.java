package com.branonor.supervisor.helper;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BNotification;

/**
 * Marker notification type of the module. It adds no slots, and its string constants name the
 * notify kinds and the texts that go with them.
 */
@NiagaraType
/*
Custom notification type of the oasSupervisorUtils module.
*/
public class BOasNotification
        extends BNotification
{

  //region /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  //@formatter:off

    //region Type

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BOasNotification.class);

    //endregion Type

  //@formatter:on
  //endregion /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public static final String NOTIFY_TYPE = "startBuildHierarchy";
  /**
   * Key for the slot path entry that goes with a notification.
   */
  public static final String SLOTPATH = "slotPath";

// BUILD Hierarchy
  public static final String START_BUILD_HIERARCHY = "startBuildHierarchy";
  /**
   * START and FINISH are paired names for the two steps of one hierarchy build. NOTIFY_TYPE holds
   * the same value as START_BUILD_HIERARCHY.
   */
  public static final String FINISH_BUILD_HIERARCHY = "finishBuildHierarchy";

  public static final String START_BUILD_HIERARCHY_STRING = "Started Building Hierarchy. " +
          "Please wait a moment ...";
  public static final String FINISH_BUILD_HIERARCHY_STRING = "Finished Building Hierarchy." +
          " Click Ok to close this dialog!";

// HYPERLINK COMMAND
  public static final String INVOKE_HYPERLINK_COMMAND = "invokeHyperlinkCommand";

}
