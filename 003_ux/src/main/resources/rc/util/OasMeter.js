// Shared code of the meter views: a meter's name and the value at its componentOrd (the `out` of
// that point, with its status), with a detail view's extra properties; a meters view lists its
// child meters so.
define([
  'baja!',
  'bajaux/Widget',
  'jquery',
  'nmodule/oasSupervisorUtils/rc/util/OasHtml'
], function (baja, Widget, $, html) {
  'use strict';

  /** The text of the value at the meter's componentOrd. */
  function value(meter) {
    var ord = meter.slots.componentOrd;
    if (!ord || ord === 'null') { return Promise.resolve('not connected'); }
    return baja.Ord.make(ord).get().then(function (point) {
      var out = point.slots && point.slots.out;
      if (out && out.slots) { return out.slots.value + ' ' + out.slots.status; }
      return out !== undefined ? String(out) : point.value || point.displayName;
    }).catch(function (err) { return 'cannot read ' + ord + ': ' + (err.message || err); });
  }

  return {
    /** The view of one meter; details name its extra properties (maxCurrent, maxPower). */
    meterView: function (title, details) {
      return html.subclass(Widget, {
        doInitialize: function (dom) {
          html.css();
          dom.addClass('oas-meter').append($('<h2/>').text(title));
        },

        doLoad: function (meter) {
          var dom = this.jq();
          return value(meter).then(function (v) {
            var rows = [{ name: 'Name', value: meter.displayName }, { name: 'Value', value: v }];
            (details || []).forEach(function (d) { rows.push({ name: d, value: meter.slots[d] }); });
            dom.find('h2').text(title + ': ' + meter.displayName);
            dom.append(html.table([{ key: 'name', label: 'Property' }, { key: 'value', label: 'Value' }], rows));
          });
        }
      });
    },

    /** The view of a meters folder: a row per child meter (a child with a componentOrd). */
    metersView: function (title) {
      return html.subclass(Widget, {
        doInitialize: function (dom) {
          html.css();
          dom.addClass('oas-meters').append($('<h2/>').text(title));
        },

        doLoad: function (meters) {
          var dom = this.jq();
          var kids = meters.kids.filter(function (k) { return k.slots.componentOrd !== undefined; });
          return Promise.all(kids.map(value)).then(function (values) {
            dom.find('h2').text(title + ': ' + meters.displayName);
            dom.append(html.table([
              { label: 'Meter', value: function (k) { return html.link(k.displayName, k.ord); } },
              { label: 'Value', value: function (k) { return values[kids.indexOf(k)]; } }
            ], kids));
          });
        }
      });
    }
  };
});
