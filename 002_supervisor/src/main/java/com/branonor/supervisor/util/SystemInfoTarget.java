/*
 * Groups the components that SystemInfoUtil reads system information from: the platform and system
 * services, the drivers container, an optional supervisor service and, for a station reached over
 * the network, its BNiagaraStation. The four constructors cover each mix of station present or
 * absent and supervisor present or absent. A station or supervisor that is not passed stays null.
 */
package com.branonor.supervisor.util;

import com.tridium.nd.BNiagaraStation;

import javax.baja.sys.BComponent;

public class SystemInfoTarget {
  public final BComponent platformService;
  public final BComponent systemService;
  private BNiagaraStation niagaraStation = null;
  private BComponent supervisorService;
  public final BComponent drivers;

  public SystemInfoTarget(BNiagaraStation niagaraStation, BComponent platformService, BComponent systemService, BComponent drivers, BComponent supervisorService) {
    this.platformService = platformService;
    this.systemService = systemService;
    this.niagaraStation = niagaraStation;
    this.supervisorService = supervisorService;
    this.drivers = drivers;
  }

  public SystemInfoTarget(BNiagaraStation niagaraStation, BComponent platformService, BComponent systemService, BComponent drivers) {
    this.platformService = platformService;
    this.systemService = systemService;
    this.niagaraStation = niagaraStation;
    this.drivers = drivers;
  }

  public SystemInfoTarget(BComponent platformService, BComponent systemService, BComponent drivers,
                          BComponent supervisorService) {
    this.platformService = platformService;
    this.systemService = systemService;
    this.supervisorService = supervisorService;
    this.drivers = drivers;
  }

  public SystemInfoTarget(BComponent platformService, BComponent systemService, BComponent drivers) {
    this.platformService = platformService;
    this.systemService = systemService;
    this.drivers = drivers;
  }

  /**
   * A target counts as remote exactly when it was built with a non-null station.
   */
  public boolean isTargetRemote() {
    return null != niagaraStation;
  }

  public BNiagaraStation getRemoteNiagaraStation() {
    return this.niagaraStation;
  }

  /**
   * May be null, in which case getPlatformMetrics reports "?" for the license figures.
   */
  public BComponent getSupervisorService() {
    return this.supervisorService;
  }
}
