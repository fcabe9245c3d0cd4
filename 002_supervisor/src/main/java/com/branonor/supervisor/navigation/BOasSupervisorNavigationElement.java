/*
 * Represents one node in a tree of supervisor navigation pages and carries two pieces of live
 * state through that tree: an alarm flag and an OAT text. Each element can subscribe to an alarm
 * point and an OAT point named by its ords. Subscriber events and ord edits both end in setters,
 * and changed() then moves alarm state up to ancestors that lack their own alarm ord, and OAT text
 * down to descendants that lack their own OAT ord. toJson() and getPageConfig() turn the tree, its
 * button style and its first extension into JSON for clients.
 */
package com.branonor.supervisor.navigation;

import com.branonor.supervisor.comp.BOasButtonStyle;
import com.branonor.supervisor.comp.BOasViewConfig;
import com.branonor.supervisor.service.BOasSupervisorService;
import com.branonor.supervisor.util.BOasPermissionsEnum;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;
import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.virtual.BNiagaraVirtualDeviceExt;

import java.text.MessageFormat;
import java.util.logging.Logger;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.security.BPermissions;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.BFormat;
import javax.baja.virtual.BVirtualComponent;

/**
 * The annotations declare the slots. alarmPropagation and oatValueString are transient, so they
 * are not saved and are rebuilt from the points or the tree each time the element starts.
 */
@NiagaraType
@NiagaraProperty(name = "enabled", type = "baja:Boolean", defaultValue = "BBoolean.TRUE", flags = Flags.READONLY | Flags.HIDDEN )
@NiagaraProperty(name = "alarmOrd", type = "BOrd", defaultValue = "BOrd.DEFAULT")
@NiagaraProperty(name = "oatOrd", type = "BOrd", defaultValue = "BOrd.DEFAULT")
@NiagaraProperty(name = "alarmPropagation", type = "boolean", defaultValue = "false", flags = Flags.READONLY | Flags.HIDDEN | Flags.TRANSIENT)
@NiagaraProperty(name = "oatValueString", type = "BString", defaultValue = "BString.DEFAULT", flags = Flags.READONLY | Flags.HIDDEN | Flags.TRANSIENT)
public class BOasSupervisorNavigationElement
	extends BComponent
{
 public boolean getEnabled()                 { return getBoolean(enabled); }
 public void setEnabled(boolean v)           { setBoolean(enabled, v, null); }
 public static final Property enabled = newProperty(Flags.READONLY | Flags.HIDDEN, true, null);

 public BOrd getAlarmOrd()                 { return (BOrd)get(alarmOrd); }
 public void setAlarmOrd(BOrd v)           { set(alarmOrd, v, null); }
 /**
  * A null ord means the alarm flag is derived from child elements. Otherwise the ord must resolve
  * to a component whose "out" slot holds a BStatusBoolean.
  */
 public static final Property alarmOrd = newProperty(0, BOrd.DEFAULT, null);

 public BOrd getOatOrd()                 { return (BOrd)get(oatOrd); }
 public void setOatOrd(BOrd v)           { set(oatOrd, v, null); }
 /**
  * A null ord means the OAT text is inherited from the nearest ancestor. Otherwise the resolved
  * component is rendered with OAT_FORMAT.
  */
 public static final Property oatOrd = newProperty(0, BOrd.DEFAULT, null);

 public boolean getAlarmPropagation()                 { return getBoolean(alarmPropagation); }
 public void setAlarmPropagation(boolean v)           { setBoolean(alarmPropagation, v, null); }
 /**
  * Derived alarm state that child elements read when they recompute their parent's flag.
  */
 public static final Property alarmPropagation = newProperty(Flags.READONLY | Flags.HIDDEN | Flags.TRANSIENT, false, null);

 public String getOatValueString()                 { return getString(oatValueString); }
 public void setOatValueString(String v)           { setString(oatValueString, v, null); }
 /**
  * Derived display text that children without an OAT ord copy, and that defaults to "--".
  */
 public static final Property oatValueString = newProperty(Flags.READONLY | Flags.HIDDEN | Flags.TRANSIENT, BString.DEFAULT, null);

 public Type getType() { return TYPE; }
 public static final Type TYPE = Sys.loadType(BOasSupervisorNavigationElement.class);

/**
 * Resolves both ords, subscribes to the points and seeds the derived values. A failure anywhere in
 * the try block is logged and skips the rest of that block. The obsolete-slot cleanup after the
 * catch still runs.
 */
@Override
public void started() throws Exception
{
  try {
	  super.started();

	  // If the "out" slot is not a BStatusBoolean, the cast throws into the catch below. Each
	  // setter call fires changed(), so a true flag also reaches ancestors that have no alarm ord.
	  if ( !getAlarmOrd().isNull() ) {
		  BComponent alarmDp = (BComponent) getAlarmOrd().resolve().get();
	      BStatusBoolean out = (BStatusBoolean) alarmDp.get("out");
	      alarmOrdSubscriber.subscribe(alarmDp);
	      setAlarmPropagation(false);
	      if ( out.getBoolean() ) {
	    	  setAlarmPropagation(true);
	      }
	  }

	  // With no OAT ord, this element starts from its parent element's text ("--" where there is
	  // none). Writing it still fires changed(), which pushes the text to children that have no ord
	  // of their own.
	  String formattedOatValue = getParent() instanceof BOasSupervisorNavigationElement
		  ? ((BOasSupervisorNavigationElement) getParent()).getOatValueString() : "--";
	  if ( !getOatOrd().isNull() ) {
		  BComponent oatDp = (BComponent) getOatOrd().resolve().get();
		  oatOrdSubscriber.subscribe(oatDp);
	      formattedOatValue = BFormat.format(OAT_FORMAT, oatDp);
	  }
	  setOatValueString(formattedOatValue);
  }
  catch (Exception exc) {
	  LOG.warning("Can not start component: " + getDisplayName(null) + " because: " + exc.getMessage());
  }

  // remove obsolete dynamic slots
  if ( null != get("viewName") ) {
	  remove("viewName");
  }
  if ( null != get("elementName") ) {
	  remove("elementName");
  }
  if ( null != get("elementDepth") ) {
	  remove("elementDepth");
  }
  if ( null != get("elementLevel") ) {
	  remove("elementLevel");
  }
}

// The points are released when the element stops; started() subscribes them again.
@Override
public void stopped() throws Exception
{
  // Releasing the subscriptions stops point events from reaching an element that is no longer
  // running.
  alarmOrdSubscriber.unsubscribeAll();
  oatOrdSubscriber.unsubscribeAll();
  super.stopped();
}

@Override
public void changed(Property property, Context context) {
	// Dispatches on the changed property. The ord branches return early, so at most one of the ord
	// cases is handled per call.
	if ( property.equals(alarmOrd) ) {
		// With no ord, the flag becomes the OR of the child elements' flags. For example, children
		// with false and true give true, and the loop stops at the first true.
		if ( getAlarmOrd().isNull() ) {
			setAlarmPropagation(false);
			// check if its children have their alarm propagation set to true!
			BComponent[] children = getChildComponents();
            for (BComponent comp : children)
            {
               if ( comp instanceof BOasSupervisorNavigationElement ) {
            	   BOasSupervisorNavigationElement navChild = (BOasSupervisorNavigationElement) comp;
            	   if ( navChild.getAlarmPropagation() ) {
            		   setAlarmPropagation(true);
            		   break;
            	   }
               }
            }
            // The subscription to the old point is dropped only after the flag has been recomputed
            // from the children.
            alarmOrdSubscriber.unsubscribeAll();
		}
		else {
			try {
				  // The old point is released first, so an ord that does not resolve leaves none.
				  alarmOrdSubscriber.unsubscribeAll();
				  // If resolution or the cast fails, the catch below only logs. The flag keeps its
				  // previous value, and no point stays subscribed.
				  BComponent alarmDp = (BComponent) getAlarmOrd().resolve().get();
				  BStatusBoolean inAlarm = (BStatusBoolean) alarmDp.get("out");
				  setAlarmPropagation(inAlarm.getBoolean());
				  alarmOrdSubscriber.subscribe(alarmDp);
			}
			catch (Exception ex) {
				LOG.warning("could not resolve: " + getAlarmOrd());
			}
		}
		return;
	}
	
	if ( property.equals(oatOrd) ) {
		if ( getOatOrd().isNull() ) {
			// inherit the OAT value from the nearest ancestor that has an OAT ord
			BComponent parent = getParentComponent();
			// The text starts as "--" and stays that way when no ancestor has an ord, for example
			// when the walk reaches the navigation root, which is not an element. Example: the
			// parent has no ord and the grandparent has one. The loop moves past the parent,
			// copies the grandparent's text and then stops.
			setOatValueString("--");
			while ( parent instanceof BOasSupervisorNavigationElement) {
				BOasSupervisorNavigationElement parentElement = (BOasSupervisorNavigationElement) parent;

				if ( parentElement.getOatOrd().isNull() ) {
					// continue looking up the tree
					parent = (BComponent)parentElement.getParent();
				}
				else {
					// this parent has a valid OAT Ord
					setOatValueString(parentElement.getOatValueString());
					// Setting parent to null fails the instanceof test and ends the walk at the
					// first ancestor that has an ord.
					parent = null;
				}
			}
			oatOrdSubscriber.unsubscribeAll();
		}
		else {
			try {
				  oatOrdSubscriber.unsubscribeAll();
				  BComponent oatDp = (BComponent) getOatOrd().get();
			      String formattedOatValue = BFormat.format(OAT_FORMAT, oatDp);
			      setOatValueString(formattedOatValue);
				  // The subscription is made after the first formatting, so later changes to the
				  // point refresh the text through OatOrdSubscriber.
				  oatOrdSubscriber.subscribe(oatDp);
			}
			catch (Exception ex) {
				LOG.warning("could not resolve: " + getOatOrd());
			}
		}
		return;
	}

	// This is the upward step. When this flag changes and the parent has no alarm ord, the
	// parent's flag is recomputed as this flag OR any sibling's flag. Parents that do have an
	// alarm ord keep their own point's state.
	if ( property.equals(alarmPropagation) ) {
		if ( this.getParent() instanceof BOasSupervisorNavigationElement ) {
			BOasSupervisorNavigationElement parent = (BOasSupervisorNavigationElement) this.getParent();
			if ( parent.getAlarmOrd().isNull() ) {
				// we know we can set alarmPropagation for the parent
				boolean isAlarm = this.getAlarmPropagation();
				// the parent has no alarmOrd of its own, so its alarm state comes from its children
				BComponent[] children = parent.getChildComponents();
	            for (BComponent comp : children)
	            {
	               if ( comp instanceof BOasSupervisorNavigationElement ) {
	            	   BOasSupervisorNavigationElement navChild = (BOasSupervisorNavigationElement) comp;
	            	   if ( navChild.getAlarmPropagation() ) {
	            		   isAlarm = true;
	            		   break;
	            	   }
	               }
	            }
				// The parent's changed() runs the same step one level higher, so an alarm climbs
				// until it meets an ancestor that has its own alarm ord.
				parent.setAlarmPropagation(isAlarm);
			}
		}
	}

	// This is the downward step. Children without their own OAT ord take this text, and each
	// child's changed() passes it on to its own children.
	if ( property.equals(oatValueString) ) {
		BComponent[] children = getChildComponents();
        for (BComponent comp : children)
        {
           if ( comp instanceof BOasSupervisorNavigationElement ) {
        	   BOasSupervisorNavigationElement navChild = (BOasSupervisorNavigationElement) comp;
        	   if ( navChild.getOatOrd().isNull() ) {
        		   navChild.setOatValueString(getOatValueString());
        	   }
           }
        }
	}
}

  /**
   * Bound to one element. On any property change of the subscribed point, it reads "out" again and
   * writes the flag, which starts the upward propagation in changed().
   */
  class AlarmOrdSubscriber extends Subscriber {

		private BOasSupervisorNavigationElement navElement;

		public AlarmOrdSubscriber(BOasSupervisorNavigationElement element) {
			super();
			this.navElement = element;
		}

		@Override
		public void event(BComponentEvent event) {
			// Only property changes are acted on; other component events are ignored.
			if (event.getId() == BComponentEvent.PROPERTY_CHANGED ) {
				BComponent eventOrigin = event.getSourceComponent();
				BStatusBoolean inAlarm = (BStatusBoolean) eventOrigin.get("out");
				navElement.setAlarmPropagation(inAlarm.getBoolean());
			}
		}
	};

  /**
   * Re-renders the whole subscribed point with OAT_FORMAT on any property change and stores the
   * text, which then flows to child elements that have no OAT ord.
   */
  class OatOrdSubscriber extends Subscriber {

		private BOasSupervisorNavigationElement navElement;

		public OatOrdSubscriber(BOasSupervisorNavigationElement element) {
			super();
			this.navElement = element;
		}

		@Override
		public void event(BComponentEvent event) {
			if (event.getId() == BComponentEvent.PROPERTY_CHANGED ) {
				BComponent eventOrigin = event.getSourceComponent();
				String formattedOatValue = BFormat.format(OAT_FORMAT, eventOrigin);
				navElement.setOatValueString(formattedOatValue);
			}
		}
	};

  private void loadVirtuals() {
	  try {
		  BStation station = Sys.getStation();
		  if ( station.isNull() ) {
			  return;
		  }

		  BOrd ord = BOrd.make(station.getOrdInSession(), "service:niagaraDriver:NiagaraNetwork");
		  if ( ord.isNull() ) {
			  return;
		  }

		  BNiagaraNetwork niagaraNetwork = (BNiagaraNetwork) ord.resolve().get();
		  niagaraNetwork.lease();

		  BNiagaraStation[] nStations = niagaraNetwork.getChildren(BNiagaraStation.class);
		  if ( nStations.length < 0 ) {
			  LOG.info("no nStations");
			  return;
		  }

		  for (BNiagaraStation actualStation : nStations ) {

			  if ( actualStation.isNull() ) {
				  return;
			  }

			  BNiagaraVirtualDeviceExt virtualDeviceExt = actualStation.getVirtual();
			  if ( virtualDeviceExt.isNull() ) {
				  return;
			  }

			  // Get the root component of the virtual network
			  BVirtualComponent root = virtualDeviceExt.getRootComponent();
			  if ( root.isNull() ) {
				  return;
			  }

			  virtualDeviceExt.loadVirtualSlots(root);
		  }
	  }
	  catch ( Exception exc) {
		  LOG.finest("loadVirtuals :" + exc.getMessage());
	  }
  }
  
  /**
   * An element may sit under the navigation root or under another element.
   */
  public boolean isParentLegal(BComponent container) { return (container instanceof BOasSupervisorNavigation) || (container instanceof BOasSupervisorNavigationElement); }
  /**
   * Allows any number of nested elements, at most one system info element and at most one
   * extension, and refuses every other type. The system info test must come first because that
   * type is itself a BOasSupervisorNavigationElement and would otherwise pass the next branch.
   */
  public boolean isChildLegal( BComponent child ) {
	  if ( child instanceof BOasSystemInfoNavigationElement ) {
		  // only a single system info element
		  return ( getChildren(BOasSystemInfoNavigationElement.class).length < 1 );
	  }
	  else if ( child instanceof BOasSupervisorNavigationElement ) {
		  return true;
	  }
	  else if ( child instanceof BOasSupervisorNavigationExt ) {
		  return ( getChildren(BOasSupervisorNavigationExt.class).length < 1);
	  }

	  return false;
  }

  public BIcon getIcon() { return BIcon.std("bullet.png"); }

  /**
   * Only the first extension and its first BOasButtonStyle child are considered. The "origin" key
   * tells the client which source supplied the style.
   */
  private JSONObject getButtonStyle() {
	  	BOasSupervisorNavigationExt[] navExtensions = getChildren(BOasSupervisorNavigationExt.class);
	  	JSONObject buttonStyleObj;
	  	if ( 0 < navExtensions.length ) {
	  		// only one extension allowed
	  		BOasSupervisorNavigationExt ext = navExtensions[0];
	  		BOasButtonStyle[] buttonStyles = ext.getChildren(BOasButtonStyle.class);
			if ( 0 < buttonStyles.length ) {
				// use this extension button style
				BOasButtonStyle buttonStyle = buttonStyles[0];
				buttonStyleObj = buttonStyle.toJson();
				buttonStyleObj.put("origin", "extension");
				return buttonStyleObj;
			}
	  	}

	  	// Falls back to the service's navigation button style when there is no extension or the
	  	// extension holds no style.
	  	BOasSupervisorService service = BOasSupervisorService.getInstance();
	  	BOasViewConfig viewConfig = service.getViewConfig();
	  	BOasButtonStyle buttonStyle = viewConfig.getNavigationButtonStyle();
	  	buttonStyleObj = buttonStyle.toJson();
	  	buttonStyleObj.put("origin", "service");
	  	return buttonStyleObj;
	  }

  /**
   * Exposed to box and web clients with read permission. The method returns the JSON as a string,
   * whose "imageOrd" stays BOrd.NULL unless an extension supplies one.
   */
  @NiagaraRpc(permissions = "r", transports = { @Transport(type = TransportType.box), @Transport(type = TransportType.web) })
  public String getPageConfig(Context ctx)
  {
	  	JSONObject pageConfig = new JSONObject();

	    // Custom button style if needed
	    pageConfig.put("buttonStyle", getButtonStyle());

	  	// What is the background image
	    pageConfig.put("imageOrd", BOrd.NULL);

	    // With no extension, the reply carries only the button style and the null image ord, and
	    // it has no page title.
	    BOasSupervisorNavigationExt[] navExtensions = getChildren(BOasSupervisorNavigationExt.class);
	  	if ( 0 == navExtensions.length ) {
	  		return pageConfig.toString();
	  	}

  		// only one extension allowed
  		BOasSupervisorNavigationExt ext = navExtensions[0];
  		// The background slot is used only when it holds a BOrd; any other value leaves the null
  		// image ord in place.
  		BValue backgroundValue = ext.get("background");
  		if ( backgroundValue instanceof BOrd ) {
  			pageConfig.put("imageOrd", backgroundValue);
  		}
  		
  		BValue pageTitleValue = ext.get(PROP_NAME_PAGE_TITLE);
  		// A BFormat title is evaluated against this element; without one, the display name is used
  		// as the title.
  		if ( pageTitleValue instanceof BFormat ) {
			BFormat pageTitleFormat = (BFormat) pageTitleValue;
			String pageTitle = pageTitleFormat.format(this);
			pageConfig.put(PROP_NAME_PAGE_TITLE, pageTitle);
  		}
		else {
  	  		pageConfig.put(PROP_NAME_PAGE_TITLE, this.getDisplayName(null));
  		}

	    return pageConfig.toString();
  }

  /**
   * Builds a nested JSON tree of this element and its visible descendants by calling itself on
   * each child. The "children" array is always present, even when it is empty.
   */
  public JSONObject toJson(String currentUser)
  {
	  	// prepare data
	    JSONObject object = new JSONObject();

	    String name = this.getDisplayName(null);
	    // A blank display name falls back to the slot name, and either one is unescaped from slot
	    // path form.
	    if ( name.trim().equals("") ) {
	    	name = getName();
	    }
	    object.put("name", SlotPath.unescape(name));

	    // The URL is this element's navigation ord made relative to the session and placed after
	    // "/ord?".
	    String url = "/ord?" + getNavOrd().relativizeToSession().toString();
	    object.put("url", url);
	    object.put("handle", getHandle());

	    JSONArray childrenArray = new JSONArray();
	    BOasSupervisorNavigationElement[] children = getChildren(BOasSupervisorNavigationElement.class);
	    for ( BOasSupervisorNavigationElement child : children ) {
			// only add children the user has the configured minimum permission level for
			// if permission checking is disabled, all pages are shown
	    	if ( currentUser == null )
	        {
	          childrenArray.put(child.toJson(currentUser));
	        }
	    	else
	    	{
		    	// The user, context and service are looked up again for each child; the same user
		    	// name is passed down the recursion.
		    	BUserService userService = BUserService.getService();
		        BUser user = userService.getUser(currentUser);
		        Context vCtx = new BasicContext(user);
		        BOasSupervisorService service = BOasSupervisorService.getInstance();

		        LOG.finer(MessageFormat.format("{0}.toJson() child {1} user {2} permissions {3}", LOG_PREFIX, child.getName(), user.getUsername(), child.getPermissions(vCtx)));

				// When permission checking is turned off in the service's view config, each child
				// is included regardless of the user's permissions.
				if ( !service.getViewConfig().getPermissionsCfg().getEnabled() ) {
					// permission checking is disabled, show the page
					childrenArray.put(child.toJson(currentUser));
				}
				else {
					// get minimum permission required and check if user has it
			        BPermissions permissions = child.getPermissions(vCtx);
					BOasPermissionsEnum minLevel = service.getViewConfig().getPermissionsCfg().getMinLevelRequired();
					// The minimum level's ordinal is passed to BPermissions.has() as the mask. A
					// child that fails is left out together with its whole subtree.
					if ( permissions.has(minLevel.getOrdinal() ) ) {
						childrenArray.put(child.toJson(currentUser));
					}
				}
			}
	    }

	    object.put("children", childrenArray);
	    return object;
  }

  //////////////////////////////////////////////////////////////////////////
  // fields
  //////////////////////////////////////////////////////////////////////////
  protected static final Logger LOG = Logger.getLogger("oasSupervisorUtils");
  /**
   * Used as the prefix in the finer log messages written by toJson().
   */
  protected static final String LOG_PREFIX = BOasSupervisorNavigationElement.class.getSimpleName();

  /**
   * Each element owns one subscriber of each kind, so unsubscribeAll() releases only this
   * element's points.
   */
  private AlarmOrdSubscriber alarmOrdSubscriber = new AlarmOrdSubscriber(this);
  
  private OatOrdSubscriber oatOrdSubscriber = new OatOrdSubscriber(this);

  /**
   * BFormat pattern applied to the OAT point to produce the displayed text.
   */
  private static final String OAT_FORMAT = "%out.value%";
  
  /**
   * Used both as the slot name read from the extension and as the JSON key in the page config.
   */
  private static final String PROP_NAME_PAGE_TITLE = "pageTitle";
}
