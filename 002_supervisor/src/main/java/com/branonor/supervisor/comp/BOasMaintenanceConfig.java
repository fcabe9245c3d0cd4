package com.branonor.supervisor.comp;

import java.util.Optional;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * Maintenance mode with an optional expiry; while active it can switch the email service off.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "maintenance",
    type = "boolean",
    defaultValue = "false",
    facets = { 
      @Facet(name = "BFacets.TRUE_TEXT", value = "\"Active\""), 
      @Facet(name = "BFacets.FALSE_TEXT", value = "\"Inactive\"") 
    },
    flags = Flags.READONLY | Flags.OPERATOR
  ),
  @NiagaraProperty(
    name = "maintenanceExpiration",
    type = "BAbsTime",
    defaultValue = "BAbsTime.NULL",
    flags = Flags.READONLY | Flags.OPERATOR
  ),
  @NiagaraProperty(
    name = "inhibitEmailSending",
    type = "boolean",
    defaultValue = "true",
    flags = Flags.OPERATOR
  )
})
@NiagaraActions({
  @NiagaraAction(
    name = "enableMaintenanceMode",
    parameterType = "BRelTime",
    defaultValue = "BRelTime.make(0)"
  ),
  @NiagaraAction(
    name = "disableMaintenanceMode"
  )
})
public class BOasMaintenanceConfig
  extends BComponent
{

  // $PROPERTIES
  /*+ ------------ BEGIN BAJA AUTO GENERATED PROPERTY CODE ------------ +*/

  // Property "maintenance"

  /**
   * Slot for the {@code maintenance} property.
   * @see #getMaintenance
   * @see #setMaintenance
   */
  public static final Property maintenance = newProperty(Flags.READONLY | Flags.OPERATOR, false, BFacets.make(BFacets.make("trueText", "Active"), BFacets.make("falseText", "Inactive")));

  /**
   * Get the {@code maintenance} property.
   * @see #maintenance
   */
  public boolean getMaintenance() { return getBoolean(maintenance); }

  /**
   * Set the {@code maintenance} property.
   * @see #maintenance
   */
  public void setMaintenance(boolean v) { setBoolean(maintenance, v, null); }

  //endregion Property "maintenance"

  //region Property "maintenanceExpiration"

  /**
   * Slot for the {@code maintenanceExpiration} property.
   * @see #getMaintenanceExpiration
   * @see #setMaintenanceExpiration
   */
  public static final Property maintenanceExpiration = newProperty(Flags.READONLY | Flags.OPERATOR, BAbsTime.NULL, null);

  /**
   * Get the {@code maintenanceExpiration} property.
   * @see #maintenanceExpiration
   */
  public BAbsTime getMaintenanceExpiration() { return (BAbsTime)get(maintenanceExpiration); }

  /**
   * Set the {@code maintenanceExpiration} property.
   * @see #maintenanceExpiration
   */
  public void setMaintenanceExpiration(BAbsTime v) { set(maintenanceExpiration, v, null); }

  //endregion Property "maintenanceExpiration"

  //region Property "inhibitEmailSending"

  /**
   * Slot for the {@code inhibitEmailSending} property.
   * @see #getInhibitEmailSending
   * @see #setInhibitEmailSending
   */
  public static final Property inhibitEmailSending = newProperty(Flags.OPERATOR, true, null);

  /**
   * Get the {@code inhibitEmailSending} property.
   * @see #inhibitEmailSending
   */
  public boolean getInhibitEmailSending() { return getBoolean(inhibitEmailSending); }

  /**
   * Set the {@code inhibitEmailSending} property.
   * @see #inhibitEmailSending
   */
  public void setInhibitEmailSending(boolean v) { setBoolean(inhibitEmailSending, v, null); }

  //endregion Property "inhibitEmailSending"

  // $ACTION enableMaintenanceMode
  //region Action "enableMaintenanceMode"

  /**
   * Slot for the {@code enableMaintenanceMode} action.
   * @see #doEnableMaintenanceMode(BRelTime)
   */
  public static final Action enableMaintenanceMode = newAction(0, BRelTime.make(0L), null);

  /**
   * Invoke the {@code enableMaintenanceMode} action.
   * @see #enableMaintenanceMode
   */
  public void enableMaintenanceMode(BRelTime parameter) { invoke(enableMaintenanceMode, parameter, null); }

  //endregion Action "enableMaintenanceMode"

  // $ACTION disableMaintenanceMode
  //region Action "disableMaintenanceMode"

  /**
   * Slot for the {@code disableMaintenanceMode} action.
   * @see #doDisableMaintenanceMode()
   */
  public static final Action disableMaintenanceMode = newAction(0, null);

  /**
   * Invoke the {@code disableMaintenanceMode} action.
   * @see #disableMaintenanceMode
   */
  public void disableMaintenanceMode() { invoke(disableMaintenanceMode, null, null); }

  //endregion Action "disableMaintenanceMode"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasMaintenanceConfig.class);

  //endregion Type

  // $METHODS

  /*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  private Clock.Ticket maintenanceResetTimer;
  
  // On start a past expiry clears maintenance; a NULL expiry is expected to count as before now,
  // so it clears too. Maintenance still on is ended as the disable action does, so inhibited email
  // is enabled again.
  @Override
  public void started() throws Exception {
    super.started();
    BAbsTime expirationTime = this.getMaintenanceExpiration();
    // The running timer is not kept across restarts, so a future expiry gets a new timer for the
    // time that is left.
    if(expirationTime.isBefore(BAbsTime.now())){
      if(getMaintenance()) doDisableMaintenanceMode();
      setMaintenance(false);
      setMaintenanceExpiration(BAbsTime.NULL);
    }else if(getMaintenance()){
      maintenanceResetTimer = Clock.schedule(this, BRelTime.make(expirationTime.getMillis() - BAbsTime.now().getMillis()), disableMaintenanceMode, null);
    }
  }

  // A duration of zero or less keeps maintenance on with no expiry until it is disabled by hand.
  public void doEnableMaintenanceMode(BRelTime maintenanceTime){
    setMaintenance(true);
    if(getInhibitEmailSending()){
      // Nothing happens when no email service is installed.
      resolveEmailService().ifPresent(email -> email.setEnabled(false));
    }
    BAbsTime now = BAbsTime.now();
    BAbsTime exparationTime = now.add(maintenanceTime);
    // Any earlier timer is cancelled so only the latest call ends the mode; for example a 2 hour
    // call after a 1 hour call ends 2 hours from the second call, and a call with no duration
    // is not ended by an earlier timer.
    if (maintenanceResetTimer != null) maintenanceResetTimer.cancel();
    if(maintenanceTime.getMillis() > 0){
      setMaintenanceExpiration(exparationTime);
      maintenanceResetTimer = Clock.schedule(this, maintenanceTime, disableMaintenanceMode, null);
    }else{
      setMaintenanceExpiration(BAbsTime.NULL);
    }
  }

  // Email is re-enabled only while inhibitEmailSending is true, so turning that flag off during
  // maintenance leaves email disabled.
  public void doDisableMaintenanceMode(){
    if(getInhibitEmailSending()){
      resolveEmailService().ifPresent(email -> email.setEnabled(true));
    }
    setMaintenanceExpiration(BAbsTime.NULL);
    setMaintenance(false);
  }
  
  // The email service type is resolved by its module and type name, so this class needs no
  // compile-time dependency on the email module.
  private Optional<BAbstractService> resolveEmailService() {
    BTypeSpec emailServiceTypeSpec = BTypeSpec.make("email", "EmailService");
    return Sys.findService(emailServiceTypeSpec.getResolvedType()).map(BAbstractService.class::cast);
  }
} // end BOasMaintenanceConfig()
