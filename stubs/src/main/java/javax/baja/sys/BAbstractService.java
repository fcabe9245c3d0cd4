// Stand-in of the Niagara Framework host class javax.baja.sys.BAbstractService: only the members this module calls.
// Its status follows enabled (ok or disabled) unless a subclass sets another.
package javax.baja.sys;

import javax.baja.status.BStatus;

public abstract class BAbstractService extends BComponent implements BIService
{
  public static final Property enabled = newProperty(0, true, null);
  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }
  public BStatus getStatus() { return (BStatus)get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  @Override public Type[] getServiceTypes() { return new Type[] { getType() }; }
  @Override public void serviceStarted() throws Exception {}
  @Override public void serviceStopped() throws Exception {}

  @Override
  public void changed(Property property, Context context)
  {
    if (property.equals(enabled)) setStatus(getEnabled() ? BStatus.ok : BStatus.disabled);
  }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractService.class);
}
