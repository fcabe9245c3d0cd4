package javax.baja.sys;

import javax.baja.status.BStatus;

/** Test support: after the licence check has run and faulted a service, brings it back to ok/enabled
 *  without running the check again (as tests that need an enabled service begin behind it). */
public final class BehindLicence
{
  private BehindLicence() {}

  /**
   * Restores to enabled. The two-argument form can restore to disabled instead.
   */
  public static void restore(BAbstractService service) { restore(service, true); }

  public static void restore(BAbstractService service, boolean enabled)
  {
    // Running is off while enabled, status and fault cause change. It is set back on last so that
    // the service ends up running.
    service.setRunning(false);
    service.setEnabled(enabled);
    service.setStatus(enabled ? BStatus.ok : BStatus.disabled);
    // An empty fault cause removes the licence text left by the check.
    service.setFaultCause("");
    service.setRunning(true);
  }
}
