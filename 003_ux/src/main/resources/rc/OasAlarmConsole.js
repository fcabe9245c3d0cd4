// Alarm console (BOasAlarmConsole) of a console recipient: its alarm records, in the columns of the
// user's `alarmConsole` user data (read with BOasUserDataConfig's RPC get): the record columns less
// the hidden ones, then the alarm data columns.
define([
  'baja!',
  'bajaux/Widget',
  'jquery',
  'nmodule/oasSupervisorUtils/rc/util/OasHtml'
], function (baja, Widget, $, html) {
  'use strict';

  var USER_DATA = 'station:|service:oasSupervisorUtils:OasUserDataConfig';
  var COLUMNS = ['timestamp', 'source', 'alarmClass', 'sourceState', 'ackState', 'priority'];

  return html.subclass(Widget, {
    doInitialize: function (dom) {
      html.css();
      dom.addClass('oas-alarm-console').append($('<h2/>').text('Alarm Console'));
    },

    doLoad: function (recipient) {
      var dom = this.jq();
      var options = baja.rpc(USER_DATA, 'get', ['alarmConsole']).then(html.parse).catch(function () { return null; });
      return Promise.all([options, baja.rpc(recipient.ord, 'getAlarmRecords', [])]).then(function (all) {
        var view = (all[0] && all[0].multiSourceView) || {}, records = all[1];
        var hidden = view.hiddenColumns || [];
        var columns = COLUMNS.filter(function (c) { return hidden.indexOf(c) < 0; }).map(function (c) { return { key: c }; });
        (view.alarmDataColumns || []).forEach(function (key) {
          columns.push({ key: key, value: function (r) { return (r.slots.alarmData || {})[key]; } });
        });
        columns.forEach(function (c) { if (!c.value) { c.value = function (r) { return r.slots[c.key]; }; } });
        dom.find('h2').text('Alarm Console: ' + records.length + ' alarm' + (records.length === 1 ? '' : 's'));
        dom.append(html.table(columns, records));
      });
    }
  });
});
