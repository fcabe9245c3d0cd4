package com.branonor.supervisor;

import com.tridium.workbench.fieldeditors.BDialogFE;
import com.tridium.workbench.util.WbUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import javax.baja.alarm.BAlarmClass;
import javax.baja.alarm.BAlarmService;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.list.BCheckList;
import javax.baja.ui.list.BList;
import javax.baja.ui.list.ListModel;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BFlowPane;
import javax.baja.util.Lexicon;

/**
 * BAlarmClassSelectFE provides a checkList to select one or more alarm classes. If BAlarmService is not
 * found only the currently configured alarm classes are listed and no edit button is offered.
 *
 */
@NiagaraType
public class BAlarmClassSelectFE
        extends BDialogFE
{
   public Type getType() { return TYPE; }

   public static final Type TYPE = Sys.loadType(BAlarmClassSelectFE.class);
   /**
    * Creates the front end. Only called by the framework.
    */
   public BAlarmClassSelectFE()
   {
      pane = new BFlowPane();
      setContent(pane);
   }


   /**
    * Stores the readonly flag and lays the editor out again.
    */
   @Override
   public void doSetReadonly(boolean readonly)
   {
      super.doSetReadonly(readonly);

      this.readonly = readonly;

      relayout();
   }

   /**
    * Load the value, split the value of the property value at commas, so all the delimited alarm class names
    * are pushed to the set.
    *
    * @param v  - The BString
    */
   @Override
   protected void doLoadValue(BObject v, Context cx)
   {
      // Anything that is not a BString leaves the editor as it is.
      if (!(v instanceof BString))
      {
         return;
      }

      String alarmClassesString = ((BString)v).getString();

      // The set keeps the stored order and drops duplicates, so "a,a,b" gives the rows a and b.
      currentAlarmClasses = splitAlarmClasses(alarmClassesString);

      alarmService =  (BAlarmService)WbUtil.findService(this, BAlarmService.TYPE);
      if( alarmService == null && Sys.isStation() )
         alarmService = (BAlarmService)Sys.getService(BAlarmService.TYPE);

      if (alarmService != null)
      {
         // This asks the alarm service for a lease of depth 1 with a 30000 ms timeout, so that its
         // alarm classes are loaded before the list is filled.
         alarmService.lease(1, 30000);
      }

      setupView(currentAlarmClasses, alarmService);
   }

   /**
    * Returns a BString with the comma delimited names of the selected alarm classes.
    */
   @Override
   protected BObject doSaveValue(BObject v, Context cx)
   {
      // An empty selection saves as an empty string, which splitAlarmClasses reads back as an
      // empty set.
      return BString.make(delimitSelected(alarmClasses));
   }

   /**
    * Adds a BCheckList to the panel BFlowPane.
    */
   private void addCheckList()
   {
      if (alarmClasses == null)
      {
         alarmClasses = new BCheckList();
         alarmClasses.setEnabled(!readonly); // disable if read only
         alarmClasses.setController(new AlarmClassesListController());
         pane.add(null, alarmClasses);
      }

      // An existing list is kept, and only its contents are cleared, so repeated loads do not add
      // a second widget.
      alarmClasses.getSelection().deselectAll();
      alarmClasses.getModel().removeAllItems();
   }

   /**
    * Adds 'select' button to panel BFlow
    */
   private void addEditButton()
   {
      if (editButton == null)
      {
         editButton = getEditButton();
         // The preferred size is computed before the button is added to the flow pane, so that
         // layout can size it.
         getEditButton().computePreferredSize();
         pane.add(null, editButton);
      }
   }

   /**
    * Populates the UI with the configured alarm classes and, if the alarm service is
    * available and the editor is writable, the edit button and further alarm classes.
    */
   private void setupView(Set<String> currentAlarmClasses, BAlarmService alarmService)
   {
      boolean newCheckList = alarmClasses == null;
      addCheckList();

      // populate view with previously selected alarm classes.
      addCurrentAlarmClasses(alarmClasses, currentAlarmClasses);

      // populate view with additional available alarm classes (not already listed)
      if (alarmService != null && !readonly )
      {
         alarmService.lease();
         addEditButton();
         addTopAlarmClassesFrom(alarmClasses, alarmService, currentAlarmClasses);
      }

      // The list is linked once, when it is made; later loads keep the list and its link.
      if (newCheckList)
         linkTo(alarmClasses,BList.actionPerformed,setModified); // marks the editor modified when the list fires an action
      relayout();
   }

   /**
    * Adds all currently configured alarm classes in alarm classes list.  These
    * cannot be removed from the list.  Only unselected from the checklist.
    */
   private static void addCurrentAlarmClasses(
         BCheckList alarmClasses, Set<String> currentAlarmClasses)
   {
      int i = 0;
      for (String alarmClassName : currentAlarmClasses)
      {
         // currently selected list values are all selected.
         alarmClasses.getModel().addItem(new AlarmClassItem(alarmClassName));
         alarmClasses.getSelection().select(i++);
      }
   }


   private static void addTopAlarmClassesFrom(BCheckList alarmClasses,
                                              BAlarmService alarmService, Set<String> currentAlarmClasses)
   {
      addAlarmClassesFrom(alarmClasses, alarmService, currentAlarmClasses, TOP_ALARM_CLASSES);
   }

   private static void addAlarmClassesFrom(BCheckList alarmClasses,
                                           BAlarmService alarmService, Set<String> currentAlarmClasses, int maxAlarmClasses)
   {
      if (alarmService == null)
      {
         return;
      }

      int alarmClassesAdded = 0;
      // A negative maxAlarmClasses means no limit, and the loop test checks for -1 before it uses
      // this remainder. When ten or more classes are already configured, the remainder is zero or
      // less, so no further classes are added.
      int maxAlarmClassesToAdd = maxAlarmClasses - currentAlarmClasses.size();

      // get all the alarm classes currently available
      List<BAlarmClass> availableAlarmClasses = new ArrayList<>();
      // The array is copied into a list so that each name can be matched back to its BAlarmClass
      // further down.
      Collections.addAll(availableAlarmClasses, alarmService.getAlarmClasses());

      // obtain the names (which acts as an id)
      List<String> availableAlarmClassesNames =
              availableAlarmClasses.stream().map(BComplex::getName).collect(Collectors.toList());

      for (Iterator<String> it = availableAlarmClassesNames.iterator(); it.hasNext()
                          && (maxAlarmClasses == -1 || alarmClassesAdded < maxAlarmClassesToAdd); )
      {
         String alarmClassName = it.next();
         // The service names are slot-escaped while the configured names are unescaped, so the
         // unescaped form is what gets looked up in currentAlarmClasses.
         String unescaped = SlotPath.unescape(alarmClassName);

         // find the matching alarm class (optional)
         Optional<BAlarmClass> alarmClassOp =
                 availableAlarmClasses
                         .stream()
                         .filter( ac -> ac.getName().equals(alarmClassName))
                         .findFirst();

         if (!alarmClassOp.isPresent())
         {
            continue;
         }

         AlarmClassItem alarmClassItem = new AlarmClassItem(alarmClassOp.get());

         // The position in the set's iteration order equals the row index, because
         // addCurrentAlarmClasses, or after Ok updateChecklist, added the rows in that same order.
         // This holds only while the set is not changed between the two calls.
         int currentIndex = findAlarmClass(currentAlarmClasses, unescaped);

         // if the alarm class was not found in currently configured
         // alarm class list and the limit of list items is not reached
         // then add alarm class to top section.
         if (currentIndex < 0)
         {
            alarmClasses.getModel().addItem(alarmClassItem);
            // A newly appended row starts unchecked, so extra classes are offered to the user but
            // never selected automatically.
            alarmClasses.getSelection().deselect(alarmClasses.getModel().indexOfItem(alarmClassItem));
            alarmClassesAdded++;
         }
         else
         {
            // alarm class is already in list, replace it by the item with the display name
            alarmClasses.getModel().setItem(currentIndex, alarmClassItem);
         }
      }
   }

   /**
    * Retrieves the index of an alarm class in an alarm class collection.
    */
   private static int findAlarmClass(Set<String> alarmClassIds, String idToFind)
   {
      int index = 0;

      for (String alarmClassId : alarmClassIds)
      {
         if (alarmClassId.equals(idToFind))
         {
            return index;
         }
         index++;
      }
      return -1;
   }

   /**
    * Opens a dialog.
    */
   public void doEditPressed()
   {
      BEdgePane pane = new BEdgePane();

      editDialogAlarmClasses = new BCheckList();
      pane.setCenter(editDialogAlarmClasses);

      // alarm classes need to be added initially to be removable, so do it again
      // since Ok was previously pressed.
      addCurrentAlarmClasses(editDialogAlarmClasses, splitAlarmClasses(delimitSelected(alarmClasses)));
      // The limit of -1 lists every class the service has, not just the first ten.
      addAlarmClassesFrom(editDialogAlarmClasses, alarmService, splitAlarmClasses(delimitSelected(alarmClasses)),-1); // don't stop

      int retVal =
              BDialog.open(this, lex.get("alarmClassFE.editAlarm", "Select Alarm Classes"), pane, BDialog.OK_CANCEL);
      if (retVal == BDialog.OK)
      {

         Set<String> alarmClassesFromEditDialog = splitAlarmClasses(delimitSelected(editDialogAlarmClasses));

         // currentAlarmClasses is null until a value has been loaded, and in that case the Ok
         // result is ignored.
         if (currentAlarmClasses != null)
         {

            // determine if the alarmClasses have changed between the edit dialog and the list it was opened from.
            Set<String> alarmClassesFromList = splitAlarmClasses(delimitSelected(alarmClasses));
            boolean alarmClassesChanged =
                    !alarmClassesFromList.containsAll(alarmClassesFromEditDialog)
                            || !alarmClassesFromEditDialog.containsAll(alarmClassesFromList);

            if (alarmClassesChanged)
            {
               currentAlarmClasses = alarmClassesFromEditDialog;

               // replace list items from editDialogAlarmClasses
               updateChecklist(editDialogAlarmClasses, alarmClasses);

               // add top alarm classes to the list
               addTopAlarmClassesFrom(alarmClasses, alarmService, currentAlarmClasses);


               // layout view again.
               setModified();
               relayout();
            }

         }
      }
   }

   /**
    * Splits the name of alarm class by comma character and puts each delimited name into a set.
    */
   private Set<String> splitAlarmClasses(String alarmClassesString)
   {
      Set<String> alarmClassesSet = new LinkedHashSet<>();
      if (!alarmClassesString.isEmpty())
      {
         // delimitSelected escapes each name, so each stored name is unescaped again.
         for (String alarmClassName : alarmClassesString.split(","))
         {
            alarmClassesSet.add(SlotPath.unescape(alarmClassName));
         }
      }

      return alarmClassesSet;
   }

   /**
    * Method updates the destination checklist with the values from the editDialog list box when
    * the user clicks Ok.
    */
   private static void updateChecklist(BCheckList source, BCheckList destination)
   {
      ListModel model = destination.getModel();
      model.removeAllItems();
      int i = 0;
      Object[] selectedItems = source.getSelectedItems();

      for (Object alarmClass: selectedItems)
      {
         model.addItem(alarmClass);
         destination.getSelection().select(i++);
      }
   }


   /**
    * The alarm classes list controller sets the modified flag when an item
    * in the checked list is released.
    */
   private class AlarmClassesListController
           extends BCheckList.CheckListController
   {
      @Override
      protected void itemReleased(BMouseEvent event, int index)
      {
         super.itemReleased(event, index);
         BAlarmClassSelectFE.this.setModified();
      }
   }

   /**
    * Returns one concatenated string delimited by commas of all currently selected alarm class items in the list.
    */
   private static String delimitSelected(BCheckList alarmClasses)
   {
      int[] alarmClassIds = alarmClasses.getSelection().getItems();
      ListModel alarmClassList = alarmClasses.getModel();
      StringJoiner joiner = new StringJoiner(",");

      for (int alarmClassId : alarmClassIds)
      {
         AlarmClassItem alarmClassItem = (AlarmClassItem)alarmClassList.getItem(alarmClassId);

         // in order to be able to keep names that include commas they need to be escaped
         joiner.add(SlotPath.escape(alarmClassItem.name));
      }
      return joiner.toString();
   }


   /**
    * The class AlarmClassItem represents the alarm class names in the UI list.
    */
   private static class AlarmClassItem
   {
      final String name;
      final String displayName;

      AlarmClassItem(String name)
      {
         this.name = name;
         this.displayName = name;
      }

      AlarmClassItem(BAlarmClass alarmClass)
      {
         name = SlotPath.unescape(alarmClass.getName());

         // some alarm class implementations may not be related to a BComplex, this is for backward compatibility
         displayName = alarmClass instanceof BAlarmClass
                 ? alarmClass.getDisplayName(null) : name;
      }

      @Override
      public String toString()
      {
         return displayName;
      }
   }

   // Class attributes

   // maximum number of alarm classes listed in the field editor itself
   private static final int TOP_ALARM_CLASSES = 10;

   static final Lexicon lex = Lexicon.make(BAlarmClassSelectFE.class);

   // reference to the Alarm Service to obtain the current alarm classes
   // defined in the station.
   private BAlarmService alarmService = null;

   // The alarm classes initially defined.
   private Set<String> currentAlarmClasses = null;

   // Main panel.
   private BFlowPane pane = null;

   // lisbox to hold all the available alarm classes.
   private BCheckList alarmClasses = null;

   // Button to activate edit dialog.
   private BWidget editButton = null;

   // listbox inside the edit dialog, its selection replaces the original listbox on Ok.
   private BCheckList editDialogAlarmClasses = null;

   // indicates if the widget is in read only mode.
   private boolean readonly = false;
}
