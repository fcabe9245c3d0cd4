// Chart widget (BOasChartWidget) of a history folder or a chart file: its histories with their
// records, and add/remove of the chart to the user's trend favourites through the service's
// actions. A chart file holds {"title": text, "histories": [history ords]}, as this widget writes it.
define([
  'baja!',
  'bajaux/Widget',
  'jquery',
  'nmodule/oasSupervisorUtils/rc/util/OasHtml'
], function (baja, Widget, $, html) {
  'use strict';

  var SERVICE = 'station:|service:oasSupervisorUtils:OasSupervisorService';
  var NAVIGATION = 'station:|slot:/OasSupervisorNavigation';

  /** The chart of the target: a chart file's content, else the folder's children. */
  function chart(target) {
    if (typeof target.text === 'string') { return html.parse(target.text) || {}; }
    return { title: target.displayName, histories: (target.kids || []).map(function (k) { return k.ord; }) };
  }

  return html.subclass(Widget, {
    doInitialize: function (dom) {
      html.css();
      dom.addClass('oas-chart').append($('<h2/>'), $('<button class="oas-trend-toggle"/>'), $('<div class="oas-histories"/>'));
    },

    doLoad: function (target) {
      var that = this, dom = that.jq(), c = chart(target), ords = c.histories || [];
      var name = target.name || target.displayName;
      that.$fileName = /\.chart$/.test(name) ? name : name + '.chart';
      that.$trend = JSON.stringify({ title: c.title || name, histories: ords });
      dom.find('h2').text((c.title || name) + ': ' + ords.length + ' histor' + (ords.length === 1 ? 'y' : 'ies'));
      return Promise.all([that.$favorite()].concat(ords.map(function (ord) {
        var $s = html.section(dom.find('.oas-histories'), ord);
        return baja.Ord.make(ord).get().then(function (history) {
          $s.find('h3').text(history.displayName || ord);
          var rows = (history.rows || []).map(function (r) { return r && r.slots ? r.slots : r; });
          $s.append(rows.length ? html.list(rows) : $('<p/>').text('no records'));
        }).catch(function (err) { $s.append(html.error(err)); });
      })));
    },

    /**
     * Whether the chart is among the user's trend favourites; the button adds or removes it. The
     * service escapes the name it is given to add and stores it so: add sends the unescaped name,
     * check and remove use the escaped one.
     */
    $favorite: function () {
      var that = this, user = baja.getUserName(), $button = that.jq().find('.oas-trend-toggle');
      return baja.invoke(NAVIGATION, 'getTrendFavorites', user).then(html.parse).then(function (file) {
        var mine = ((file.favorites || {}).children || []).filter(function (u) { return u.user === user; });
        var isFavorite = mine.length > 0 && mine[0].children.some(function (f) { return f.name === that.$fileName; });
        $button.off('click').text(isFavorite ? 'Remove from trend favourites' : 'Add to trend favourites').on('click', function () {
          var data = { currentUser: user, fileName: isFavorite ? that.$fileName : baja.SlotPath.unescape(that.$fileName) };
          if (!isFavorite) { data.trendString = that.$trend; }
          return baja.invoke(SERVICE, isFavorite ? 'removeFromTrendsFavorites' : 'addToTrendsFavorites', JSON.stringify(data))
            .then(function () { return that.$favorite(); })
            .catch(function (err) { $button.after(html.error(err)); });
        });
      }).catch(function (err) { $button.replaceWith(html.error(err)); });
    }
  });
});
