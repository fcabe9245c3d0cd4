// Network view (BOasNiagaraNetworkView) of a NiagaraNetwork: its stations with their status, each
// linked to its station view.
define([
  'bajaux/Widget',
  'jquery',
  'nmodule/oasSupervisorUtils/rc/util/OasHtml'
], function (Widget, $, html) {
  'use strict';

  var STATION_VIEW = '|view:oasSupervisorUtils:OasNiagaraStationView';

  return html.subclass(Widget, {
    doInitialize: function (dom) {
      html.css();
      dom.addClass('oas-network').append($('<h2/>').text('Niagara Network'));
    },

    doLoad: function (network) {
      var stations = network.kids.filter(function (k) { return k.type === 'niagaraDriver:NiagaraStation'; });
      this.jq().find('h2').text(network.displayName);
      this.jq().append(html.table([
        { label: 'Station', value: function (s) { return html.link(s.displayName, s.ord + STATION_VIEW); } },
        { label: 'Address', value: function (s) { return s.slots.address; } },
        { label: 'Status', value: function (s) { return s.slots.status; } },
        { label: 'Enabled', value: function (s) { return s.slots.enabled; } }
      ], stations));
    }
  });
});
