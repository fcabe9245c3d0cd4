/*
 * Workbench agent for the OasNotification type that shows a progress dialog while a hierarchy is
 * built. The handle method reads the notification's kind from its startBuildHierarchy slot: the
 * start kind opens a dialog whose only Ok button is disabled, and the finish kind updates its text
 * and enables Ok. The dialog, text pane and label are static, so a finish notification updates
 * whichever dialog the latest start opened. A finish with no open dialog changes only the flag.
 */
package com.branonor.supervisor.helper;

import com.tridium.ui.BOptionDialog;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BLabel;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BTextEditorPane;
import javax.baja.util.BNotification;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.util.BNotificationHandler;

@NiagaraType(agent=@AgentOn(
        // data type:            OasNotification
        types={"oasSupervisorUtils:OasNotification"},
        requiredPermissions = "ri"))

public class BOasNotificationHandler
        extends BNotificationHandler {
   /*@doc-title BOasNotificationHandler
   @doc Shows the status of the hierarchy building process.*/
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasNotificationHandler.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  
  public void handle(BWbShell shell, BNotification notify, Context cx) {
    if (notify instanceof BOasNotification) {

      try {
        // Both kinds carry their name in the slot called startBuildHierarchy; if that slot does
        // not hold a BString, the cast or call throws, and the catch below prints the trace and
        // ignores the notification.
        String notifyType = ((BString) notify.get("startBuildHierarchy")).getString();
        
        if (notifyType.equals("startBuildHierarchy")) {
          startBuildHierarchy = true;

          if (startBuildHierarchy) {
            statusPane = new BTextEditorPane("", 10, 80, false);
            String content="Started Building Hierarchy. Please wait a moment ...";
            content += "\n";
            statusPane.setText(content);
            
            title = new BLabel(clockIcon,"Building Hierarchy Process:");
            title.setHalign(BHalign.left);
            
            BEdgePane displayPane = new BEdgePane();
            displayPane.setTop(new BBorderPane(title,0.0,0.0,10.0,0.0));
            displayPane.setCenter(statusPane);  // Add the status pane of type BTextEditorPane to the displayPane
              
            BEdgePane edge = new BEdgePane();
            edge.setCenter(displayPane);
            edge.setBottom(new BBorderPane());
            optionDialog = new BOptionDialog(shell, null, new BBorderPane(edge), BDialog.OK, null, null);
            optionDialog.setBoundsCenteredOnOwner();
            optionDialog.setResizable(false);
            // Ok stays disabled until the finish notification enables it, so the dialog cannot be
            // closed with Ok while the build runs.
            optionDialog.getOkButton().setEnabled(false);
            optionDialog.open();
          }
          return;
        }
        
        if (notifyType.equals("finishBuildHierarchy")) {
          startBuildHierarchy = false;
          if (optionDialog != null) { // dialog exists
            // If the dialog was already closed, nothing is updated, so a late finish does not
            // touch a closed dialog.
            if (optionDialog.isRunning()) { // is it up?
              String content="Finished Building Hierarchy. Click Ok to close this dialog!";
              content += "\n";
              title.setText("Building Hierarchy Process:");
              statusPane.setText(content);
              optionDialog.getOkButton().setEnabled(true);
            }
          }
          return;
        }       
        
      } catch (Exception e) {
        e.printStackTrace();
      }
    }  
  }
  
  private boolean startBuildHierarchy = false;
  // Static, so a finish handled by a different handler instance still reaches the dialog opened
  // for the start.
  private static BOptionDialog optionDialog = null;
  private static BTextEditorPane statusPane = null;
  private static BLabel title = null;
  private static final BImage clockIcon = BImage.make("module://icons/x32/clock.png");
}
