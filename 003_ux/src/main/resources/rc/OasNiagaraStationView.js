// Station view (BOasNiagaraStationView) of a NiagaraStation: the system info of the remote station
// it reaches, asked of the supervisor service for the station's ord.
define([
  'nmodule/oasSupervisorUtils/rc/OasSystemInfo',
  'nmodule/oasSupervisorUtils/rc/util/OasHtml'
], function (OasSystemInfo, html) {
  'use strict';

  return html.subclass(OasSystemInfo, {
    title: 'Station',

    systemOrd: function (station) { return station.ord; }
  });
});
