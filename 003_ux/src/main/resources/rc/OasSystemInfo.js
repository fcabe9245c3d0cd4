// System info view (BOasSystemInfoView) of the supervisor service or a system info navigation
// element: platform info and metrics, the modules named by the service's moduleFilter, network
// adapters and devices of this station, each from the service's RPC, as tables.
define([
  'baja!',
  'bajaux/Widget',
  'jquery',
  'nmodule/oasSupervisorUtils/rc/util/OasHtml'
], function (baja, Widget, $, html) {
  'use strict';

  var SERVICE = 'station:|service:oasSupervisorUtils:OasSupervisorService';
  var STATION = 'station:|slot:/';

  var SECTIONS = [
    { title: 'Platform', rpc: 'getPlatformInfo', render: function (info) { delete info.metrics; return html.keyValues(info); } },
    { title: 'Metrics', rpc: 'getPlatformMetrics', render: html.keyValues },
    { title: 'Modules', rpc: 'getModuleInfo', filter: true, render: function (mods) {
      return Array.isArray(mods) ? html.table([
        { key: 'modulePartName', label: 'Module' }, { key: 'vendor', label: 'Vendor' }, { key: 'version', label: 'Version' }
      ], mods) : html.keyValues(mods || { error: 'no modules found' });
    } },
    { title: 'Network', rpc: 'getNetworkInfo', render: function (adapters) {
      return Array.isArray(adapters) ? html.table([
        { key: 'name', label: 'Adapter' }, { key: 'ip', label: 'IP' }, { key: 'subnetMask', label: 'Subnet mask' },
        { key: 'gateway', label: 'Gateway' }, { key: 'mac', label: 'MAC' }, { key: 'dhcpEnabled', label: 'DHCP' }
      ], adapters) : html.keyValues(adapters);
    } },
    { title: 'Devices', rpc: 'getDevicesInfo', render: function (devices) {
      return Array.isArray(devices) ? html.table([
        { key: 'networkName', label: 'Network' }, { key: 'deviceName', label: 'Device' }, { key: 'status', label: 'Status' },
        { key: 'lastOkTime', label: 'Last ok' }, { key: 'lastFailTime', label: 'Last fail' }
      ], devices) : html.keyValues(devices);
    } }
  ];

  return html.subclass(Widget, {
    title: 'System Info',

    /** The ord the service reports on: this station. */
    systemOrd: function (target) { return STATION; },

    doInitialize: function (dom) {
      html.css();
      dom.addClass('oas-system-info').append($('<h2/>').text(this.title));
    },

    /** Each section asks the service about the system; a failing one shows its error. */
    doLoad: function (target) {
      var dom = this.jq(), ord = this.systemOrd(target);
      dom.find('h2').text(this.title + ': ' + target.displayName);
      return baja.Ord.make(SERVICE).get().then(function (service) {
        return Promise.all(SECTIONS.map(function (s) {
          var $s = html.section(dom, s.title);
          var args = s.filter ? [ord, service.slots.moduleFilter] : [ord];
          return baja.rpc(SERVICE, s.rpc, args)
            .then(function (answer) { $s.append(s.render(html.parse(answer))); })
            .catch(function (err) { $s.append(html.error(err)); });
        }));
      });
    }
  });
});
