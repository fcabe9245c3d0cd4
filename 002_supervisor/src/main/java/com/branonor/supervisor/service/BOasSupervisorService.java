package com.branonor.supervisor.service;

import com.branonor.supervisor.comp.BOasAlarmAndHistCfg;
import com.branonor.supervisor.comp.BOasMaintenanceConfig;
import com.branonor.supervisor.comp.BOasShortcutCfg;
import com.branonor.supervisor.comp.BOasViewConfig;
import com.branonor.supervisor.helper.BDeviceInfo;
import com.branonor.supervisor.helper.BLicenseMetrics;
import com.branonor.supervisor.helper.BModuleInfo;
import com.branonor.supervisor.helper.BOasNotification;
import com.branonor.supervisor.navigation.BOasSupervisorNavigation;
import com.branonor.supervisor.util.DevicesInfoDTO;
import com.branonor.supervisor.util.IpNetworkInfoDTO;
import com.branonor.supervisor.util.ModuleInfoDTO;
import com.branonor.supervisor.util.PlatformInfoDTO;
import com.branonor.supervisor.util.PlatformMetricsDTO;
import com.branonor.supervisor.util.SystemInfoTarget;
import com.branonor.supervisor.util.SystemInfoUtil;
import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;
import com.tridium.kitControl.util.BMultiVibrator;
import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;
import com.tridium.nd.virtual.BNiagaraVirtualDeviceExt;
import com.tridium.sys.Nre;
import com.tridium.sys.metrics.Metrics;
import com.tridium.util.ContextThread;

import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.alarm.BAlarmClass;
import javax.baja.alarm.BAlarmService;
import javax.baja.collection.BITable;
import javax.baja.collection.TableCursor;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.BDriverContainer;
import javax.baja.driver.ping.BPingHealth;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.file.BajaFileUtil;
import javax.baja.file.FilePath;
import javax.baja.license.Feature;
import javax.baja.license.FeatureNotLicensedException;
import javax.baja.license.LicenseDatabaseException;
import javax.baja.license.LicenseException;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.SlotPath;
import javax.baja.naming.ViewQuery;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.ModuleInfo;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.virtual.BVirtualComponent;

@NiagaraType
@NiagaraProperties({
		@NiagaraProperty(
				name = "heartBeat",
				type = "kitControl:MultiVibrator",
				defaultValue = "new BMultiVibrator()",
				flags = Flags.TRANSIENT),
		@NiagaraProperty(
				name = "currentTimestamp",
				type = "BAbsTime",
				facets = @Facet(name = "BFacets.SHOW_SECONDS", value = "true"),
				defaultValue = "BAbsTime.DEFAULT",
				flags = Flags.READONLY | Flags.TRANSIENT),
		@NiagaraProperty(
				name = "timestampUpdateTime",
				type = "BRelTime",
				facets = @Facet(name = "BFacets.SHOW_MILLISECONDS", value = "true"),
				defaultValue = "BRelTime.make(500L)"),
		@NiagaraProperty(
				name = "HostModel",
				type = "BString",
				defaultValue = "",
				flags = Flags.READONLY),
		@NiagaraProperty(
				name = "viewConfig",
				type = "BOasViewConfig",
				defaultValue = "new BOasViewConfig()"),
		@NiagaraProperty(
				name = "alarmAndHistoryCfg",
				type = "BOasAlarmAndHistCfg",
				defaultValue = "new BOasAlarmAndHistCfg()"),
		@NiagaraProperty(
				name = "inAlarm",
				type = "boolean",
				defaultValue = "false",
				flags = Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN),
		@NiagaraProperty(
				name = "unackedAlarm",
				type = "boolean",
				defaultValue = "false",
				flags = Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN),
		@NiagaraProperty(
				name = "alarmClasses",
				type = "String",
				defaultValue = "defaultAlarmClass",
				facets = @Facet(name = "BFacets.FIELD_EDITOR", value = "\"oasSupervisorUtils:AlarmClassSelectFE\"")),
		@NiagaraProperty(
				name = "maintenanceConfig",
				type = "BOasMaintenanceConfig",
				defaultValue = "new BOasMaintenanceConfig()"),
		@NiagaraProperty(
				name = "moduleFilter",
				type = "BString",
				facets = @Facet(name = "BFacets.MULTI_LINE", value = "true"),
				defaultValue = "BString.make(\""
				+ "oasGraphicLibrary, \\n"
				+ " oasSupervisorUtils, \\n"
				+ " oasModbusUtilitiesAsync, \\n"
				+ " oasBasicFunctions, \\n"
				+ " oasDatapoints, \\n"
				+ " OasMac_Airhandling, \\n"
				+ " OasMac_Heating, \\n"
				+ " oasSmartRoomUtilities"
				+ "\")")
})
@NiagaraActions({
		@NiagaraAction(
				name = "retrieveLicenseMetrics",
				returnType = "BLicenseMetrics"
		),
		@NiagaraAction(
				name = "retrieveModuleInfo",
				parameterType = "BString",
				defaultValue = "BString.DEFAULT",
				returnType = "BVector"
		),
		@NiagaraAction(
				name = "retrieveDevicesInfo",
				returnType = "BVector"
		),
		@NiagaraAction(
				name = "setTimestamp",
				flags = Flags.HIDDEN
		),
		@NiagaraAction(
				name = "addToTrendsFavorites",
				flags = Flags.HIDDEN | Flags.ASYNC | Flags.OPERATOR,
				parameterType="BString",
				defaultValue="BString.DEFAULT"
		),		
		@NiagaraAction(
				name = "removeFromTrendsFavorites",
				flags = Flags.HIDDEN | Flags.ASYNC | Flags.OPERATOR,
				parameterType="BString",
				defaultValue="BString.DEFAULT"
		),		
		@NiagaraAction(
				name = "getBreadcrumbs",
				parameterType = "BOrd",
				defaultValue = "BOrd.NULL",
				returnType = "BString",
				flags = Flags.HIDDEN | Flags.OPERATOR
		)
})
public final class BOasSupervisorService extends BAbstractService
{
	//region Properties
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/
	/*@ $com-oas-supervisor-service-BOasSupervisorService.TYPE$ @*/
	/*@ Generated. Do not edit. @*/
	////////////////////////////////////////////////////////////////
	// Property "heartBeat"
	////////////////////////////////////////////////////////////////
	/**
	 * Slot for the {@code heartBeat} property.
	 * @see #getHeartBeat
	 * @see #setHeartBeat
	 */
	/*@ $com-oas-supervisor-service-BOasSupervisorService.heartBeat$ @*/
	/*@ Generated. Do not edit. @*/
	public static final Property heartBeat = newProperty(Flags.TRANSIENT, new BMultiVibrator(), null);
	
	/**
	 * Get the {@code heartBeat} property.
	 * @see #heartBeat
	 */
	public BMultiVibrator getHeartBeat() { return (BMultiVibrator)get(heartBeat); }
	
	/**
	 * Set the {@code heartBeat} property.
	 * @see #heartBeat
	 */
	public void setHeartBeat(BMultiVibrator v) { set(heartBeat, v, null); }
	
	////////////////////////////////////////////////////////////////
	// Property "currentTimestamp"
	////////////////////////////////////////////////////////////////
	/**
	 * Slot for the {@code currentTimestamp} property.
	 * @see #getCurrentTimestamp
	 * @see #setCurrentTimestamp
	 */
	/*@ $com-oas-supervisor-service-BOasSupervisorService.currentTimestamp$ @*/
	/*@ Generated. Do not edit. @*/
	public static final Property currentTimestamp = newProperty(Flags.READONLY | Flags.TRANSIENT, BAbsTime.DEFAULT, BFacets.make(BFacets.SHOW_SECONDS,true));
	
	/**
	 * Get the {@code currentTimestamp} property.
	 * @see #currentTimestamp
	 */
	public BAbsTime getCurrentTimestamp() { return (BAbsTime)get(currentTimestamp); }
	
	/**
	 * Set the {@code currentTimestamp} property.
	 * @see #currentTimestamp
	 */
	public void setCurrentTimestamp(BAbsTime v) { set(currentTimestamp, v, null); }
	
	////////////////////////////////////////////////////////////////
	// Property "timestampUpdateTime"
	////////////////////////////////////////////////////////////////
	/**
	 * Slot for the {@code timestampUpdateTime} property.
	 * @see #getTimestampUpdateTime
	 * @see #setTimestampUpdateTime
	 */
	/*@ $com-oas-supervisor-service-BOasSupervisorService.timestampUpdateTime$ @*/
	/*@ Generated. Do not edit. @*/
	public static final Property timestampUpdateTime = newProperty(0, BRelTime.make(500L), BFacets.make(BFacets.SHOW_MILLISECONDS,true));
	
	/**
	 * Get the {@code timestampUpdateTime} property.
	 * @see #timestampUpdateTime
	 */
	public BRelTime getTimestampUpdateTime() { return (BRelTime)get(timestampUpdateTime); }
	
	/**
	 * Set the {@code timestampUpdateTime} property.
	 * @see #timestampUpdateTime
	 */
	public void setTimestampUpdateTime(BRelTime v) { set(timestampUpdateTime, v, null); }
	
	////////////////////////////////////////////////////////////////
	// Property "HostModel"
	////////////////////////////////////////////////////////////////
	/**
	 * Slot for the {@code HostModel} property.
	 * @see #getHostModel
	 * @see #setHostModel
	 */
	/*@ $com-oas-supervisor-service-BOasSupervisorService.HostModel$ @*/
	/*@ Generated. Do not edit. @*/
	public static final Property HostModel = newProperty(Flags.READONLY, "", null);
	
	/**
	 * Get the {@code HostModel} property.
	 * @see #HostModel
	 */
	public String getHostModel() { return getString(HostModel); }
	
	/**
	 * Set the {@code HostModel} property.
	 * @see #HostModel
	 */
	public void setHostModel(String v) { setString(HostModel, v, null); }

	////////////////////////////////////////////////////////////////
	// Property "viewConfig"
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the {@code viewConfig} property.
	 * @see #getViewConfig
	 * @see #setViewConfig
	 */
	public static final Property viewConfig = newProperty(0, new BOasViewConfig(), null);
	
	/**
	 * Get the {@code viewConfig} property.
	 * @see #viewConfig
	 */
	public BOasViewConfig getViewConfig() { return (BOasViewConfig)get(viewConfig); }
	
	/**
	 * Set the {@code viewConfig} property.
	 * @see #viewConfig
	 */
	public void setViewConfig(BOasViewConfig v) { set(viewConfig, v, null); }	
	
	////////////////////////////////////////////////////////////////
	// Property "alarmAndHistoryCfg"
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the {@code alarmAndHistoryCfg} property.
	 * @see #getAlarmAndHistoryCfg
	 * @see #setAlarmAndHistoryCfg
	 */
	public static final Property alarmAndHistoryCfg = newProperty(0, new BOasAlarmAndHistCfg(), null);
	
	/**
	 * Get the {@code alarmAndHistoryCfg} property.
	 * @see #alarmAndHistoryCfg
	 */
	public BOasAlarmAndHistCfg getAlarmAndHistoryCfg() { return (BOasAlarmAndHistCfg)get(alarmAndHistoryCfg); }
	
	/**
	 * Set the {@code alarmAndHistoryCfg} property.
	 * @see #alarmAndHistoryCfg
	 */
	public void setAlarmAndHistoryCfg(BOasAlarmAndHistCfg v) { set(alarmAndHistoryCfg, v, null); }	
	
	//-
	// Property "inAlarm"
	//-
	
	
	/**
	 * Slot for the {@code inAlarm} property.
	 * @see #getInAlarm
	 * @see #setInAlarm
	 */
	public static final Property inAlarm = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN, false, null);
	
	/**
	 * Get the {@code inAlarm} property.
	 * @see #inAlarm
	 */
	public boolean getInAlarm() { return getBoolean(inAlarm); }
	
	/**
	 * Set the {@code inAlarm} property.
	 * @see #inAlarm
	 */
	public void setInAlarm(boolean v) { setBoolean(inAlarm, v, null); }	
	
	//-
	// Property "unackedAlarm"
	//-
	
	
	/**
	 * Slot for the {@code unackedAlarm} property.
	 * @see #getUnackedAlarm
	 * @see #setUnackedAlarm
	 */
	public static final Property unackedAlarm = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.HIDDEN, false, null);
	
	/**
	 * Get the {@code unackedAlarm} property.
	 * @see #unackedAlarm
	 */
	public boolean getUnackedAlarm() { return getBoolean(unackedAlarm); }
	
	/**
	 * Set the {@code unackedAlarm} property.
	 * @see #unackedAlarm
	 */
	public void setUnackedAlarm(boolean v) { setBoolean(unackedAlarm, v, null); }
	
	//-
	// Property "alarmClasses"
	//-
	
	
	/**
	 * Slot for the {@code alarmClasses} property.
	 * @see #getAlarmClasses
	 * @see #setAlarmClasses
	 */
	public static final Property alarmClasses = newProperty(0, "defaultAlarmClass", BFacets.make(BFacets.FIELD_EDITOR, "oasSupervisorUtils:AlarmClassSelectFE"));	
	/**
	 * Get the {@code alarmClasses} property.
	 * @see #alarmClasses
	 */
	public String getAlarmClasses() { return getString(alarmClasses); }
	
	/**
	 * Set the {@code alarmClasses} property.
	 * @see #alarmClasses
	 */
	public void setAlarmClasses(String v) { setString(alarmClasses, v, null); }	
	
	////////////////////////////////////////////////////////////////
	// Property "maintenanceConfig"
	////////////////////////////////////////////////////////////////

	/**
	 * Slot for the {@code maintenanceConfig} property.
	 * @see #getMaintenanceConfig
	 * @see #setMaintenanceConfig
	 */
	public static final Property maintenanceConfig = newProperty(0, new BOasMaintenanceConfig(), null);

	/**
	 * Get the {@code maintenanceConfig} property.
	 * @see #maintenanceConfig
	 */
	public BOasMaintenanceConfig getMaintenanceConfig() { return (BOasMaintenanceConfig) get(maintenanceConfig); }

	/**
	 * Set the {@code maintenanceConfig} property.
	 * @see #maintenanceConfig
	 */
	public void setMaintenanceConfig(BOasMaintenanceConfig v) { set(maintenanceConfig, v, null); }
	
	
	////////////////////////////////////////////////////////////////
	// Property "moduleFilter"
	////////////////////////////////////////////////////////////////
	/**
	 * Slot for the {@code moduleFilter} property.
	 * @see #getModuleFilter
	 * @see #setModuleFilter
	 */
	public static final Property moduleFilter = newProperty(0, BString.make("oasGraphicLibrary, \n oasSupervisorUtils, \n oasModbusUtilitiesAsync, \n oasBasicFunctions, \n oasDatapoints, \n OasMac_Airhandling, \n OasMac_Heating, \n oasSmartRoomUtilities"), BFacets.make(BFacets.MULTI_LINE,true));
	
	/**
	 * Get the {@code moduleFilter} property.
	 * @see #moduleFilter
	 */
	public String getModuleFilter() { return getString(moduleFilter); }
	
	/**
	 * Set the {@code moduleFilter} property.
	 * @see #moduleFilter
	 */
	public void setModuleFilter(String v) { setString(moduleFilter, v, null); }

	////////////////////////////////////////////////////////////////
	// Action "retrieveLicenseMetrics"
	////////////////////////////////////////////////////////////////
	/**
	 * Slot for the {@code retrieveLicenseMetrics} action.
	 * @see #retrieveLicenseMetrics()
	 */
	/*@ $com-oas-supervisor-service-BOasSupervisorService.retrieveLicenseMetrics_0_Action$ @*/
	/*@ Generated. Do not edit. @*/
	public static final Action retrieveLicenseMetrics = newAction(0, null);
	
	/**
	 * Invoke the {@code retrieveLicenseMetrics} action.
	 * @see #retrieveLicenseMetrics
	 */
	public BLicenseMetrics retrieveLicenseMetrics() { return (BLicenseMetrics)invoke(retrieveLicenseMetrics, null, null); }
	
	////////////////////////////////////////////////////////////////
	// Action "retrieveModuleInfo"
	////////////////////////////////////////////////////////////////
	/**
	 * Slot for the {@code retrieveModuleInfo} action.
	 * @see #retrieveModuleInfo(BString parameter)
	 */
	/*@ $com-oas-supervisor-service-BOasSupervisorService.retrieveModuleInfo_0_Action$ @*/
	/*@ Generated. Do not edit. @*/
	public static final Action retrieveModuleInfo = newAction(0, BString.DEFAULT, null);
	
	/**
	 * Invoke the {@code retrieveModuleInfo} action.
	 * @see #retrieveModuleInfo
	 */
	public BVector retrieveModuleInfo(BString parameter) { return (BVector)invoke(retrieveModuleInfo, parameter, null); }
	
	////////////////////////////////////////////////////////////////
	// Action "retrieveDevicesInfo"
	////////////////////////////////////////////////////////////////
	/**
	 * Slot for the {@code retrieveDevicesInfo} action.
	 * @see #retrieveDevicesInfo()
	 */
	/*@ $com-oas-supervisor-service-BOasSupervisorService.retrieveDevicesInfo_0_Action$ @*/
	/*@ Generated. Do not edit. @*/
	public static final Action retrieveDevicesInfo = newAction(0, null);
	
	/**
	 * Invoke the {@code retrieveDevicesInfo} action.
	 * @see #retrieveDevicesInfo
	 */
	public BVector retrieveDevicesInfo() { return (BVector)invoke(retrieveDevicesInfo, null, null); }
	
	////////////////////////////////////////////////////////////////
	// Action "setTimestamp" - Hidden
	////////////////////////////////////////////////////////////////
	/**
	 * Slot for the {@code setTimestamp} action.
	 * @see #setTimestamp()
	 */
	/*@ $com-oas-supervisor-service-BOasSupervisorService.setTimestamp_0_Action$ @*/
	/*@ Generated. Do not edit. @*/
	public static final Action setTimestamp = newAction(Flags.HIDDEN, null);
	
	/**
	 * Invoke the {@code setTimestamp} action.
	 * @see #setTimestamp
	 */
	public void setTimestamp() { invoke(setTimestamp, null, null); }
	
	////////////////////////////////////////////////////////////////
	// Action "addToTrendsFavorites"
	////////////////////////////////////////////////////////////////
	/**
	 * Slot for the {@code addToTrendsFavorites} action.
	 * @see #addToTrendsFavorites(BString parameter)
	 */
	/*@ $com-oas-supervisor-service-BOasSupervisorService.addToTrendsFavorites_0_Action$ @*/
	/*@ Generated. Do not edit. @*/
	public static final Action addToTrendsFavorites = newAction(Flags.HIDDEN | Flags.ASYNC | Flags.OPERATOR, BString.DEFAULT, null);
	
	/**
	 * Invoke the {@code addToTrendsFavorites} action.
	 * @see #addToTrendsFavorites
	 */
	public void addToTrendsFavorites(BString parameter) { invoke(addToTrendsFavorites, parameter, null); }
	
	////////////////////////////////////////////////////////////////
	// Action "removeFromTrendsFavorites"
	////////////////////////////////////////////////////////////////
	/**
	 * Slot for the {@code removeFromTrendsFavorites} action.
	 * @see #removeFromTrendsFavorites(BString parameter)
	 */
	/*@ $com-oas-supervisor-service-BOasSupervisorService.removeFromTrendsFavorites_0_Action$ @*/
	/*@ Generated. Do not edit. @*/
	public static final Action removeFromTrendsFavorites = newAction(Flags.HIDDEN | Flags.ASYNC | Flags.OPERATOR, BString.DEFAULT, null);
	
	/**
	 * Invoke the {@code removeFromTrendsFavorites} action.
	 * @see #removeFromTrendsFavorites
	 */
	public void removeFromTrendsFavorites(BString parameter) { invoke(removeFromTrendsFavorites, parameter, null); }
	
	
	////////////////////////////////////////////////////////////////
	// Action "getBreadcrumbs"
	////////////////////////////////////////////////////////////////
	/**
	 * Slot for the {@code getBreadcrumbs} action.
	 * @see #getBreadcrumbs(BOrd parameter)
	 */
	/*@ $com-oas-supervisor-service-BOasSupervisorService.getBreadcrumbs_0_Action$ @*/
	/*@ Generated. Do not edit. @*/
	public static final Action getBreadcrumbs = newAction(Flags.HIDDEN | Flags.OPERATOR, BOrd.NULL, null);
	
	/**
	 * Invoke the {@code getBreadcrumbs} action.
	 * @see #getBreadcrumbs
	 */
	public BString getBreadcrumbs(BOrd parameter) { return (BString)invoke(getBreadcrumbs, parameter, null); }
	
	//endregion Actions
	
	//--------------------------------------------------------------------------
	// Type
	//--------------------------------------------------------------------------
	
	@Override
	public Type getType() {
		return TYPE;
	}
	public static final Type TYPE = Sys.loadType(BOasSupervisorService.class);
	/*- ------------ END BAJA AUTO GENERATED CODE ------------ -*/
	private AlarmClassSubscriber alarmSubscriber;

	private static final String OAS_SUPERVISOR_UTILS = "oasSupervisorUtils";

	public Type[] getServiceTypes() { return new Type[] { TYPE }; }

	public static BOasSupervisorService getInstance() { return (BOasSupervisorService) Sys.getService(TYPE); }


	class AlarmClassSubscriber extends Subscriber {
		private BOasSupervisorService service;
		private BAlarmService alarmService;

		public AlarmClassSubscriber(BOasSupervisorService service, BAlarmService alarmService) {
			this.service = service;
			this.alarmService = alarmService;
		}

		public void event(BComponentEvent event) {
			if (event.getId() == BComponentEvent.PROPERTY_CHANGED) {
				String propName = event.getSlot().getName();
				if(propName.equals("inAlarmCount")) {
					updateInAlarm(this.alarmService, this.service);
				} else if(propName.equals("unackedAlarmCount")) {
					updateUnAckedAlarm(this.alarmService, this.service);
				}
			} else if (event.getId() == BComponentEvent.PROPERTY_ADDED) {
				BValue addedValue = event.getValue();
				if (addedValue instanceof BAlarmClass) {
					service.alarmSubscriber.subscribe((BComponent) addedValue);
				}
			} else if (event.getId() == BComponentEvent.PROPERTY_REMOVED) {
				String slotName = event.getSlotName();
				BValue srcValue = event.getValue();
				if( srcValue instanceof BAlarmClass ){   
					// A alarm class was removed. Does it exist in the configured alarm classes?
					service.removeAlarmClassFromSelected(slotName);
				}

			}
		}
	}

	// Spieße den Namen einer alarmClass aus den konfigurierten Alarmklassen aus
	private void removeAlarmClassFromSelected(String alarmClass) {
		Set<String> selectedAlarmClassesNames = splitAlarmClasses(this.getAlarmClasses());
		if( selectedAlarmClassesNames.contains(alarmClass) ) {
			selectedAlarmClassesNames.remove(alarmClass);
			String newSelectedAlarmClasses = selectedAlarmClassesNames.stream().collect(Collectors.joining(","));
			setAlarmClasses(newSelectedAlarmClasses);
		}
	}
	
	@Override
	public void serviceStarted() throws Exception {
		final String LOG_MSG_PREFIX = MessageFormat.format("{0}.serviceStarted()", LOG_PREFIX);
		
		BValue csvFormat = this.get("csvFormat");
		if (csvFormat != null) {
			this.remove("csvFormat");
		}
		BValue statistics = this.get("statistics");
		if (statistics != null) {
			this.remove("statistics");
		}
		LOG.fine(MessageFormat.format("{0} starting {1} ...", LOG_MSG_PREFIX, LOG_PREFIX));
		if (!this.checkAndCreateNavigation()) {
			LOG.finer(MessageFormat.format("{0} no Navigation Component found, create one!", LOG_MSG_PREFIX));
		}
		else {
			LOG.finer(MessageFormat.format("{0} Navigation Component already exists", LOG_MSG_PREFIX));
		}

		this.updateUserFavorites();

		this.setupAlarmSubscription();

	}

	private void setupAlarmSubscription() {
		final String LOG_MSG_PREFIX = MessageFormat.format("{0}.setupAlarmSubscribtion()", LOG_PREFIX);
		if(null != this.alarmSubscriber) { this.alarmSubscriber.unsubscribeAll(); }
		
		BAlarmService alarmService = (BAlarmService) Sys.getService(BAlarmService.TYPE);
		if(null == alarmService) {
			LOG.warning(MessageFormat.format("{0} missing AlarmService to subscribe ",LOG_MSG_PREFIX));
			return;
		}

		this.alarmSubscriber = new AlarmClassSubscriber(this, alarmService);
		this.alarmSubscriber.subscribe(alarmService);
		List<BAlarmClass> filteredAlarmClasses = getSelectedAlarmClasses(alarmService);
		for (BAlarmClass alarmClass : filteredAlarmClasses) {
			this.alarmSubscriber.subscribe(alarmClass);
		}
		updateInAlarm(alarmService, this);
		updateUnAckedAlarm(alarmService, this);
	}

	private List<BAlarmClass> getSelectedAlarmClasses(BAlarmService alarmService) {
		Set<String> selectedAlarmClassesNames = splitAlarmClasses(this.getAlarmClasses());
		return Arrays.stream(alarmService.getAlarmClasses())
				.filter(alarmClass -> selectedAlarmClassesNames.contains(alarmClass.getName()))
				.collect(Collectors.toList());
	}

	private Set<String> splitAlarmClasses(String alarmClassesString) {
		Set<String> alarmClassesSet = new HashSet<>();
		Collections.addAll(alarmClassesSet, alarmClassesString.split(","));
		return alarmClassesSet;
	}

	private void updateUserFavorites() {
		
		BIFile usersFavorites = null;
		try {
			usersFavorites = (BIFile)BOrd.make(FAVORITES_JSON_FILE_ORD).resolve().get();
		}
		catch(final Exception e) {
			LOG.warning("[BOasSupervisorNavigationElement.doAddToFavorites] Exception: " + e.getMessage());
			return;
		}
		if (usersFavorites == null)
		{
			return;
		}

		JSONObject usersFavoritesObject = null;
		try
		{
			usersFavoritesObject = new JSONObject(BajaFileUtil.readString(usersFavorites));
		}
		catch(final Exception e) {
			LOG.warning("could not parse " + FAVORITES_JSON_FILE_ORD + " because "
				+ e.getLocalizedMessage());
			return;
		}
		JSONObject favObj = usersFavoritesObject.getJSONObject(KEY_FAVORITES);
		if(null == favObj)
		{
			LOG.warning("could not find favorites property!");
			return;
		}
		JSONArray userFavConfigs = favObj.getJSONArray(KEY_CHILDREN);
		if( null == userFavConfigs )
		{
			LOG.warning("could not find user favorite configs !");
			return;
		}
		for( int index = 0; index < userFavConfigs.length(); index++)
		{
			Object favConfig = userFavConfigs.get(index);
			try
			{
				updateUserFavoritEntry((JSONObject)favConfig);
			}
			catch(Exception e)
			{
				LOG.warning("Could not update complete user favorites " + e.getLocalizedMessage());
			}
		}

		try(OutputStream out = usersFavorites.getOutputStream())
		{
			out.write(usersFavoritesObject.toString().getBytes());
			out.flush();
		}
		catch(Exception e)
		{
			LOG.warning("Could not write updated favorites scheme into file! " + e.getLocalizedMessage());
		}
	}

	private void updateUserFavoritEntry(JSONObject userFavConfig)
	{
		String userName = userFavConfig.getString("user");
		LOG.fine("Updating favorites of " + userName);
		JSONArray entries = userFavConfig.getJSONArray(KEY_CHILDREN);
		if(entries.isEmpty())
		{
			LOG.fine("User " + userName + " has no favorites configured");
			return;
		}
		List<Integer> toDelete = new ArrayList<Integer>();
		for( int index = 0; index < entries.length(); index++ )
		{
			JSONObject favEntry = (JSONObject)entries.get(index);
			if(favEntry.has("id"))
			{
				continue; // already updated, this entry's ID is set.
			}
			String url = favEntry.getString("url");
			String slotPath = url.replace("/ord/", "");
			BObject obj = null;
			try {
				obj = BOrd.make(slotPath).get();
			}
			catch(Exception e) {
				LOG.warning("Could not resolve ord. Remove entry");
				toDelete.add(index);
			}
			if(obj instanceof BComponent)
			{
				favEntry.put("id", ((BComponent)obj).getHandle());
			}
		}
		// remove from the back so the remaining indices stay valid
		Collections.reverse(toDelete);
		for( Integer index : toDelete )
		{
			LOG.warning("remove element at Index: " + index.toString());
			entries.remove(index);
		}
	}


	@Override
	public void started() throws Exception {
		super.started();
		if (this.isRunning()) {
			this.checkFeatureLicense();
		}
	}

	@Override
	public void atSteadyState() throws Exception {
		super.atSteadyState();
		if (Sys.isStationStarted()) {
			this.checkFeatureLicense();
		}

		this.setHostModel(Nre.getHostModel());

		this.initTimestampUpdate();
	}

	private void initTimestampUpdate()
	{
		if (this.ticketTimestampUpdate != null) {
			this.ticketTimestampUpdate.cancel();
		}
		this.ticketTimestampUpdate = Clock.schedulePeriodically(this, this.getTimestampUpdateTime(), setTimestamp, null);
	}
	
	@Override
	public void changed( Property property, Context context ){
		super.changed( property, context );
		if (!this.isRunning()) {
			return;
		}

		if (property.equals(enabled) ) {
			checkFeatureLicense();
		}
		
		if (property.equals(timestampUpdateTime) ){
			this.initTimestampUpdate();
		}

		if (property.equals(alarmClasses) ){
			setupAlarmSubscription();
		}

	}

	@Override
	public void serviceStopped() throws Exception {
		if (this.ticketTimestampUpdate != null) {
			this.ticketTimestampUpdate.cancel();
		}
		if(null != this.alarmSubscriber) { this.alarmSubscriber.unsubscribeAll(); }
	}

	public BObject getNavigationComponent() {
		BOrd queryNaviObject = BOrd.make("slot:/OasSupervisorNavigation");
		try {
			return queryNaviObject.get(Sys.getStation());
		} catch (Exception e) {
			return null;
		}
	}

	private boolean checkAndCreateNavigation()
	{
		BObject obj = this.getNavigationComponent();
		if (obj == null) {
			Sys.getStation().add("OasSupervisorNavigation", new BOasSupervisorNavigation());
			return false;
		}
		return true;
	}
	
	private void createFile(BOrd ord, String content) throws IOException {
		OrdQuery[] queries = ord.parse();
		FilePath filePath = (FilePath)queries[queries.length - 1];
		BFileSystem fileSystem = BFileSystem.INSTANCE;
		if (fileSystem.findFile(filePath) != null) {
			fileSystem.delete(filePath);
		}
		BIFile file = fileSystem.makeFile(filePath);

		if (null != content) {
			OutputStream out = file.getOutputStream();
			out.write(content.getBytes());
			out.flush();
			out.close();
		}
	}
	
	/////////////////////////////////////////////////////////////////////////
	// Action doSetTimestamp()
	/////////////////////////////////////////////////////////////////////////

	public void doSetTimestamp() {
		this.setCurrentTimestamp(BAbsTime.now());
	}
	
	/////////////////////////////////////////////////////////////////////////
	// Action doAddToTrendsFavorites()
	/////////////////////////////////////////////////////////////////////////

	public void doAddToTrendsFavorites(final BString trendStringObject) throws InterruptedException {
		final String TRENDS_FAVORITES_JSON_FILE_ORD = "file:^oasSupervisorUtils/usersTrendsFavorites.json";
		JSONObject jsonObject = new JSONObject(trendStringObject.getString());
		String currentUser = jsonObject.getString("currentUser");
		String trendString = jsonObject.getString("trendString");
		StringBuilder sb = new StringBuilder();
		String jsonFileName = jsonObject.getString("fileName").substring(0,jsonObject.getString("fileName").indexOf(".chart"));
		
		String[] parts = jsonFileName.split("/");
		if (parts.length > 0)
		{
			for(String part: parts)
			{
				sb.append("/");
				part = SlotPath.escape(part);
				sb.append(part);
			}
		}
		else
		{
			sb.append(parts[0]);
		}
		String fileName = sb.toString() + ".chart";
		if (fileName.startsWith("/"))
		{
			fileName = fileName.substring(1);
		}
		LOG.finer("[BOasSupervisorService.doAddToTrendsFavorites] currentUser: " + currentUser + "; fileName: " + fileName + "; trendString: " + trendString);

		final String HISTORIES_JSON_FILE_ORD = "file:^charts/" + fileName;
		
		// create new HISTORIES_JSON_FILE_ORD
		try
		{
			this.createFile(BOrd.make(HISTORIES_JSON_FILE_ORD), trendString);
		}
		catch(Exception e)
		{
			LOG.warning("[BOasSupervisorNavigationElement.doAddToTrendsFavorites] could not create chart file " + e.getLocalizedMessage());
		}

		BIFile usersHistories = null;
		try	{
			usersHistories = (BIFile)BOrd.make(TRENDS_FAVORITES_JSON_FILE_ORD).resolve().get();
		}
		catch(final Exception e) {
			LOG.warning("[BOasSupervisorNavigationElement.doAddToTrendsFavorites] Exception: " + e.getLocalizedMessage());
			// create file TRENDS_FAVORITES_JSON_FILE_ORD
			try {
				JSONObject initial = new JSONObject();
				initial.put("text", "FAVORITES ITEMS ID");
				JSONObject initTrendsFavorites = new JSONObject();
				initTrendsFavorites.put("children", new JSONArray());
				initial.put("favorites", initTrendsFavorites);
				this.createFile(BOrd.make(TRENDS_FAVORITES_JSON_FILE_ORD), initial.toString());
				// try to resolve it again
				usersHistories = (BIFile)BOrd.make(TRENDS_FAVORITES_JSON_FILE_ORD).resolve().get();
			}
			catch(final Exception e1) {
				LOG.warning("[BOasSupervisorNavigationElement.doAddToTrendsFavorites] Exception: " + e1.getLocalizedMessage());
			}
		}

		if (usersHistories != null )
		{
			try	{
				JSONObject usersFavoritesObject = new JSONObject(BajaFileUtil.readString(usersHistories));
				JSONObject favoritesObj = usersFavoritesObject.getJSONObject("favorites");
				JSONArray jsonArray = favoritesObj.getJSONArray("children");
				boolean userFound = false;
				for(int i = 0; i < jsonArray.length(); ++i)
				{
					JSONObject obj = (JSONObject)jsonArray.get(i);
					if (obj.get("user").toString().equals(currentUser))
					{
						JSONArray favorites = obj.getJSONArray("children");
						boolean ok = false;
						for(int j = 0; j < favorites.length(); ++j)
						{
							JSONObject favorite = (JSONObject) favorites.get(j);
							LOG.finer("BOasSupervisorNavigationElement.doAddToTrendsFavorites; favorite["+j+"] = " + favorite.toString());
							if ( favorite.get("name").toString().equals(fileName) )
							{
								String msg = "BOasSupervisorNavigationElement.doAddToTrendsFavorites; favorite exists already: ";
								msg += "name=" + favorite.get("name");
								msg += "; url=" + favorite.get("url");
								LOG.finer(msg);
								ok = true;
								break;
							}
						}
						if (!ok)
						{
							JSONObject newFavorite = new JSONObject();
							newFavorite.put("name", fileName);
							newFavorite.put("url", "/ord/station:|"+ HISTORIES_JSON_FILE_ORD);
							LOG.finer("BOasSupervisorNavigationElement.doAddToTrendsFavorites; newFavorite = " + newFavorite.toString());
							favorites.put(newFavorite);
						}
						userFound = true;
						break;
					}
				}
				
				if (!userFound)
				{
					JSONObject newUsersFavorites = new JSONObject();
					JSONObject newFavorite = new JSONObject();
					newFavorite.put("name", fileName);
					newFavorite.put("url", "/ord/station:|"+ HISTORIES_JSON_FILE_ORD);
					newUsersFavorites.put("user",currentUser);
					newUsersFavorites.put("children", new JSONArray().put(newFavorite));
					jsonArray.put(newUsersFavorites);
				}

				try( OutputStream out = usersHistories.getOutputStream() )
				{
					out.write(usersFavoritesObject.toString().getBytes());
					out.flush();
				}
				
			}
			catch(Exception e)
			{
				LOG.warning("BOasSupervisorNavigationElement.doAddToTrendsFavorites could not add trend to favorites" + e.getLocalizedMessage());
			}
		}
	}
	
	/////////////////////////////////////////////////////////////////////////
	// Action doRemoveFromTrendsFavorites()
	/////////////////////////////////////////////////////////////////////////

	public void doRemoveFromTrendsFavorites(final BString trendStringObject) {
		
		JSONObject jsonObject = new JSONObject(trendStringObject.getString());
		String currentUser = jsonObject.getString("currentUser");
		String fileName = jsonObject.getString("fileName");

		LOG.finer("[BOasSupervisorService.doRemoveFromTrendsFavorites] currentUser: " + currentUser + "; fileName: " + fileName);

		BIFile usersFavorites = null;
		final String TRENDS_FAVORITES_JSON_FILE_ORD = "file:^oasSupervisorUtils/usersTrendsFavorites.json";
		try
		{
			usersFavorites = (BIFile)BOrd.make(TRENDS_FAVORITES_JSON_FILE_ORD).resolve().get();
		}
		catch(final Exception e) {
			LOG.warning("[BOasSupervisorNavigationElement.doRemoveFromFavorites] Exception: " + e.getMessage());
		}

		if (usersFavorites != null )
		{
			try	{
				JSONObject usersFavoritesObject = new JSONObject(BajaFileUtil.readString(usersFavorites));
				JSONObject favoritesObj = usersFavoritesObject.getJSONObject("favorites");
				JSONArray jsonArray = favoritesObj.getJSONArray(KEY_CHILDREN);
				for(int i = 0; i < jsonArray.length(); ++i)
				{
					JSONObject obj = (JSONObject)jsonArray.get(i);
					if (obj.get("user").toString().equals(currentUser))
					{
						JSONArray favorites = obj.getJSONArray("children");
						boolean ok = false;
						int favIndex = 0;
						for(int j = 0; j < favorites.length(); ++j)
						{
							JSONObject favorite = (JSONObject) favorites.get(j);
							LOG.finer("BOasSupervisorNavigationElement.doRemoveFromFavorites; favorite["+j+"] = " + favorite.toString());
							if ( favorite.get("name").toString().equals(fileName))
							{
								String msg = "BOasSupervisorNavigationElement.doRemoveFromFavorites; favorite exists, remove it! ";
								msg += "name=" + favorite.get("name");
								msg += "; url=" + favorite.get("url");
								LOG.finer(msg);
								favIndex = j;
								ok = true;
								break;
							}
						}
						if (ok)
						{
							favorites.remove(favIndex);
						}
						break;
					}
				}

				try( OutputStream out = usersFavorites.getOutputStream() )
				{
					out.write(usersFavoritesObject.toString().getBytes());
					out.flush();
				}
			}
			catch(Exception e)
			{
				LOG.warning("[BOasSupervisorService.doRemoveFromTrendsFavorites] could not remove trends from favorites " + e.getLocalizedMessage());
			}
		}
	}
	
	@Override
	public BIcon getIcon()
	{
		return icon;
	}

	///////////////////////////////////////////////////////////////////////////////////
	// Check FeatureLicense
	///////////////////////////////////////////////////////////////////////////////////
	/**
	 * get the OAS supervisor feature license
	 */
	public final Feature getOasLicenseFeature() throws FeatureNotLicensedException, LicenseDatabaseException {
		return Sys.getLicenseManager().getFeature(VENDOR, FEATURE);
	}

	private void checkFeatureLicense() {
		synchronized (mutexLicense) {
			try
			{
				if( getFaultCause().contains("OAS SupervisorUtils Device limit exceeded") )
				{
					setFaultCause(getFaultCause().replaceAll("OAS SupervisorUtils Device limit exceeded", ""));
				}
				// remove the missing license text from faultCause in case we are now licensed
				String missingLicenseText = LEX.getText("License.Missing");
				if (getFaultCause().contains(missingLicenseText)) {
					setFaultCause(getFaultCause().replaceAll(missingLicenseText, ""));
				}
				Feature feature = getOasLicenseFeature();
				feature.check();
				if( !getHostModel().equals(WORKSTATION_HOST_MODEL) )
				{
					return;
				}
				String featureDeviceLimit = feature.get("device.limit");
				int deviceLimit = 0;
				if( null != featureDeviceLimit && !featureDeviceLimit.equals("none") )
				{
					deviceLimit = Integer.parseInt(featureDeviceLimit);
				}
				else
				{
					deviceLimit = Integer.MAX_VALUE;
				}
				BOrd query = BOrd.make("station:|slot:/Drivers/NiagaraNetwork|bql:select * from niagaraDriver:NiagaraStation");
				if(null != query)
				{
					BITable<?> table = (BITable<?>)query.get();
					TableCursor<?> cursor = table.cursor();
					int deviceCount = 0;
					while(cursor.next())
					{
						deviceCount += 1;
					}
					if( deviceCount > deviceLimit )
					{
						handleLicenseFeatureNotAvailable(null, true);
					}
				}
			} catch (FeatureNotLicensedException fnle) {
				LOG.finer(MessageFormat.format("{0}.checkFeatureLicense() catch FeatureNotLicensedException", LOG_PREFIX));
				handleLicenseFeatureNotAvailable(fnle, false);
			} catch (LicenseException exc) {
				LOG.finer(MessageFormat.format("{0}.checkFeatureLicense() catch generic LicenseException", LOG_PREFIX));
				handleLicenseFeatureNotAvailable(exc, false);
			}
		}
	}

	private void handleLicenseFeatureNotAvailable(Exception exc, boolean reachedDeviceLimit) {
		if(reachedDeviceLimit)
		{
			LOG.severe("OAS SupervisorUtils reached device limit " + exc);
			setFaultCause("OAS SupervisorUtils Device limit exceeded");
		}
		else
		{
			LOG.severe(MessageFormat.format("OAS SupervisorUtils not licensed: {0}", exc));
			setFaultCause(LEX.getText("License.Missing"));
		}
		setEnabled(false);
		setStatus(BStatus.fault);
	}

	// show message box window
	private void showNotification(String message) {
		this.showNotification(message, null);
	}

	private void showNotification(String message, String slotPath) {
		final String LOG_MSG_PREFIX = MessageFormat.format("{0}.showNotification", LOG_PREFIX);
		try {
			BOasNotification notify = new BOasNotification();
			notify.add("startBuildHierarchy", BString.make(message));
			if (slotPath != null) notify.add("slotPath", BString.make(slotPath));
			// send notification depending on thread context
			notify.raise(!(Thread.currentThread() instanceof ContextThread));
		} catch (Exception e) {
			LOG.warning(MessageFormat.format("{0} could not show notification because: {1}",
					LOG_MSG_PREFIX, e.getLocalizedMessage()));
		}
	}
	
	// force each niagaraNetwork station to load all virtuals
	private void loadVirtuals() {
		try {
			BStation station = Sys.getStation();
			if( station.isNull() ) return;
			BOrd ord = BOrd.make(station.getOrdInSession(), "service:niagaraDriver:NiagaraNetwork");
			if(ord.isNull()) return;
			BNiagaraNetwork niagaraNetwork = (BNiagaraNetwork)ord.resolve().get();
			niagaraNetwork.lease();
			BNiagaraStation nStations[] = niagaraNetwork.getChildren(BNiagaraStation.class);
			if (nStations.length == 0)
			{
				LOG.finer("no nStations");
				return;
			}
			
			for(BNiagaraStation actualStation : nStations) {
				if(actualStation.isNull()) return;
				BNiagaraVirtualDeviceExt virtualDeviceExt = actualStation.getVirtual();
				if( virtualDeviceExt.isNull() ) return;
				BVirtualComponent root = virtualDeviceExt.getRootComponent();
				if( root.isNull() ) return;
				virtualDeviceExt.loadVirtualSlots(root);
			}
		}
		catch(Exception e) {
			LOG.finest("loadVirtuals :" + e.getMessage());
			return;
		}
	}
	
	
	public BLicenseMetrics doRetrieveLicenseMetrics() {
		return new BLicenseMetrics(Metrics.getGlobalPointsLimit(),
				Metrics.getGlobalPointsUsed(),
				Metrics.getGlobalDevicesLimit(),
				Metrics.getGlobalDevicesUsed());
	}

	public BVector doRetrieveModuleInfo(BString modules) {
		String[] moduleNames = getModuleNames(modules.getString());

		BVector vector = new BVector();

		for (String moduleName : moduleNames) {
			try {
				ModuleInfo[] moduleInfo = Sys.getRegistry().getModules(moduleName);
				for (ModuleInfo module : moduleInfo) {
					final String modulePartName = module.getModulePartName();
					final String version = module.getVendorVersion().toString();
					final String vendor = module.getVendor();

					final BModuleInfo moduleInfoDTO = new BModuleInfo(modulePartName, version, vendor);
					vector.add("moduleInfo?", moduleInfoDTO);
				}
			}
			catch (Exception e) {}
		}

		return vector;
	}

	public BVector doRetrieveDevicesInfo() throws IOException {
		BVector vector = new BVector();

		BStation station = Sys.getStation();
		BDriverContainer drivers = (BDriverContainer) station.get("Drivers");

		BDeviceNetwork[] networks = drivers.getChildren(BDeviceNetwork.class);
		for (BDeviceNetwork network : networks) {
			BDevice[] devices = network.getDevices();
			String networkName = SlotPath.unescape(network.getDisplayName(null));
			for (BDevice device : devices) {
				String deviceName = this.deviceParentNames(device, "") + SlotPath.unescape(device.getDisplayName(null));
				String status = device.getStatus().toString();
				String statusEncoded = device.getStatus().encodeToString();
				BPingHealth health = device.getHealth();
				String lastFailTime = health.getLastFailTime().toString();
				String lastOkTime = health.getLastOkTime().toString();

				BDeviceInfo deviceInfo = new BDeviceInfo(deviceName, networkName, status, lastFailTime, lastOkTime, statusEncoded);
				vector.add("deviceInfo?", deviceInfo);
			}
		}

		return vector;
	}

	public BString doGetBreadcrumbs(BOrd ord) {
		JSONArray result = new JSONArray();

		BOrd activeOrd = ord.resolve().getOrdWithoutViewQuery().relativizeToSession().getSubOrd(1);
		String url = activeOrd.encodeToString();
		SlotPath slotPath = new SlotPath(url.replace("slot:/", ""));

		// If a configured shortcut matches the ord, its title is the only breadcrumb
		BOasViewConfig viewConfig = this.getViewConfig();
		final BOasShortcutCfg[] shortCuts = viewConfig.getChildren(BOasShortcutCfg.class);
		for (BOasShortcutCfg shortCut : shortCuts) {
			BOrd shortCutTarget = shortCut.getTarget();
			if (ord.encodeToString().contains(shortCutTarget.encodeToString())) {
				JSONObject entry = new JSONObject();
				entry.put("name", shortCut.getTitle());

				result.put(entry);
				return BString.make(result.toString());
			}
		}

		try {
			// the url does not contain any view information
			StringBuilder newUrl = new StringBuilder("station:|slot:/" + slotPath.nameAt(0));
			for (int index=1; index < slotPath.depth(); index++) {
				JSONObject entry = new JSONObject();

				String element = slotPath.nameAt(index);

				newUrl.append("/");
				newUrl.append(element);

				try {
					final BOrd bcOrd = BOrd.make(newUrl.toString());
					entry.put("name", bcOrd.get().asComponent().getDisplayName(Context.NULL));
				} catch (Exception e) {
					LOG.warning("could not resolve ord: " + newUrl + " because:" + e.getLocalizedMessage());
					entry.put("name", SlotPath.unescape(element));
				}

				// Anchor with reference to break crump inside breadcrump
				entry.put("url", ("/ord?" + newUrl.toString()));

				result.put(entry);
			}

			// add the view as last breadcrumb if it is not the default view
			OrdTarget ordTarget = ord.resolve();
			ViewQuery viewQuery = ordTarget.getViewQuery();
			final BComponent comp = ord.resolve().getComponent();
			final AgentList agentList = comp.getAgents();
			final AgentInfo agentInfo = agentList.getDefault();
			if (!agentInfo.getAgentId().startsWith(viewQuery.getViewId())) {
				JSONObject entry = new JSONObject();
				entry.put("name", SlotPath.unescape(viewQuery.getViewId()));
				entry.put("url", "");

				result.put(entry);
			}
		} catch (Exception e) {
			LOG.warning("could not create breadcrumbs because: " + e.getLocalizedMessage());
		}
		return BString.make(result.toString());
	}

	private String deviceParentNames(BComplex start, String path)
	{
		BComplex parent = start.getParent();
		if( !(parent instanceof BDeviceNetwork) )
		{
			path += parent.getDisplayName(null) + "/";
			return deviceParentNames(parent, path);
		}
		return path;
	}

	private static String[] getModuleNames(String modules) {
		return modules.replaceAll("\\s+","").split(",");
	}

	@Override
	public AgentList getAgents(Context cx) {
		AgentList agents = super.getAgents(cx);
		agents.toBottom("oasSupervisorUtils:OasSystemInfoView");
		return agents;
	}
	
	private void updateInAlarm(BAlarmService alarmService, BOasSupervisorService service) {
		int inAlarmSum = getSelectedAlarmClasses(alarmService).stream()
			.mapToInt(BAlarmClass::getInAlarmCount)
			.sum();
		service.setInAlarm(inAlarmSum > 0);
	}

	private void updateUnAckedAlarm(BAlarmService alarmService, BOasSupervisorService service) {
		int unackedAlarmSum = getSelectedAlarmClasses(alarmService).stream()
				.mapToInt(BAlarmClass::getUnackedAlarmCount)
				.sum();
		service.setUnackedAlarm(unackedAlarmSum > 0);
	}

	@NiagaraRpc(permissions = "r", transports = {
			@Transport(type = TransportType.box),
			@Transport(type = TransportType.web) })
	public BString getPlatformInfo(final String targetOrd, final Context ctx) {
		final BComponent comp = (BComponent) javax.baja.naming.BOrd.make(targetOrd).resolve(null, ctx).get();
		final SystemInfoTarget target = SystemInfoUtil.getSystemInfoTarget(comp);
		
		if( null != target ) {
			final PlatformInfoDTO platformInfoDTO = SystemInfoUtil.getPlatformInfo(target);
			final JSONObject json = (JSONObject)JSONObject.wrap( platformInfoDTO );
			return BString.make(json.toString());
		}
		final JSONObject json = new JSONObject();
		return BString.make(json.toString());
	}

	@NiagaraRpc(permissions = "r", transports = {
			@Transport(type = TransportType.box),
			@Transport(type = TransportType.web) })
	public BString getPlatformMetrics(final String targetOrd, final Context ctx) {
		final BComponent comp = (BComponent) javax.baja.naming.BOrd.make(targetOrd).resolve(null, ctx).get();
		final SystemInfoTarget target = SystemInfoUtil.getSystemInfoTarget(comp);
		
		if( null != target ) {
			final PlatformMetricsDTO platformMetricsDTO = SystemInfoUtil.getPlatformMetrics(target);
			final JSONObject json = (JSONObject)JSONObject.wrap( platformMetricsDTO );
			return BString.make(json.toString());
		}
		final JSONObject json = new JSONObject();
		return BString.make(json.toString());
	}
	
	@NiagaraRpc(permissions = "r", transports = {
			@Transport(type = TransportType.box),
			@Transport(type = TransportType.web) })
	public BString getModuleInfo(final String targetOrd, final String value, final Context ctx) {
		try {
			final BComponent comp = (BComponent) javax.baja.naming.BOrd.make(targetOrd).resolve(null, ctx).get();
			final SystemInfoTarget target = SystemInfoUtil.getSystemInfoTarget(comp);
			if (null != target) {
				Optional<List<ModuleInfoDTO>> moduleInfos;
				if (target.isTargetRemote()) {
					moduleInfos = SystemInfoUtil.getRemoteModuleInfo(target, value);
				}
				else {
					moduleInfos = SystemInfoUtil.getModuleInfo(value);
				}
				if (moduleInfos.isPresent()) {
					if( moduleInfos.get().isEmpty() ) {
						return null;
					}
					final JSONArray json = (JSONArray) JSONObject.wrap( moduleInfos.get() );
					return BString.make(json.toString());
				}
			}
		}
		catch(Exception e) {
			LOG.warning("could not retrieve module info because " + e.getLocalizedMessage());
		}
		JSONObject json = new JSONObject();
		json.append("error", "no modules found for " + value);
		return BString.make(json.toString());
	}
	
	@NiagaraRpc(permissions = "r", transports = {
			@Transport(type = TransportType.box),
			@Transport(type = TransportType.web) })
	public BString getNetworkInfo(final String targetOrd, final Context ctx) {
		try {
			final BComponent comp = (BComponent) javax.baja.naming.BOrd.make(targetOrd).resolve(null, ctx).get();
			final SystemInfoTarget target = SystemInfoUtil.getSystemInfoTarget(comp);
			if( null != target ) {
				final List<IpNetworkInfoDTO> networkInfo = SystemInfoUtil.getIpNetworkInfo(target.platformService);
				final JSONArray json = (JSONArray) JSONObject.wrap( networkInfo );
				return BString.make(json.toString());
			}
		}
		catch(Exception e) {
			LOG.warning("could not retrieve network info because " + e.getLocalizedMessage());
		}
		JSONObject json = new JSONObject();
		return BString.make(json.toString());
	}

	@NiagaraRpc(permissions = "r", transports = {
			@Transport(type = TransportType.box),
			@Transport(type = TransportType.web) })
	public BString getDevicesInfo(final String targetOrd, final Context ctx) {
		try {
			final BComponent comp = (BComponent) javax.baja.naming.BOrd.make(targetOrd).resolve(null, ctx).get();
			final SystemInfoTarget target = SystemInfoUtil.getSystemInfoTarget(comp);
			if( null != target ) {
				List<DevicesInfoDTO> devicesInfo = SystemInfoUtil.fetchDevicesInfo(target);
				final JSONArray json = (JSONArray) JSONObject.wrap( devicesInfo );
				return BString.make(json.toString());
			}
		}
		catch(Exception e) {
			LOG.warning("could not retrieve devices info because " + e.getLocalizedMessage());
		}
		JSONObject json = new JSONObject();
		return BString.make(json.toString());
	}

	private static final Logger LOG = Logger.getLogger("oasSupervisorUtils");
	private static final String LOG_PREFIX = BOasSupervisorService.class.getSimpleName();
	
	private static final Lexicon LEX = Lexicon.make("oasSupervisorUtils");
	private static final String NOT_LICENCED_LEX = "License.not_licensed";
	private static final Object mutexLicense = new Object();
	
	private Clock.Ticket ticketTimestampUpdate = null;

	private static final String NAVI_COMP_ORD = "slot:/OasSupervisorNavigation";
	
	private static final String BASE_FILE_ORD = "file:^oasSupervisorUtils";
	private static final String FAVORITES_JSON_FILE_ORD = "file:^oasSupervisorUtils/usersFavorites.json";

	protected static final String KEY_CHILDREN = "children";
	protected static final String KEY_FAVORITES = "favorites";
	
	private static final String	VENDOR	= "ProSystems";	

	private static final String	FEATURE = "oasSupervisorUtils";

	private static final String WORKSTATION_HOST_MODEL = "Workstation";
	
	////////////////////////////////////////////////////////////////
	// Icon
	////////////////////////////////////////////////////////////////
	private BIcon icon = BIcon.std("services.png");

}
