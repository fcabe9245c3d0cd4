// Navigation view (BOasNavigationElementView) of the supervisor navigation and its elements: the
// element's page config (title, background, button style), a button per child element from the
// navigation's getMenuItems for the user (or its error), breadcrumbs from the service's
// getBreadcrumbs, and the user's favourites with add/remove of the shown element.
define([
  'baja!',
  'bajaux/Widget',
  'jquery',
  'nmodule/oasSupervisorUtils/rc/util/OasHtml'
], function (baja, Widget, $, html) {
  'use strict';

  var NAVIGATION = 'station:|slot:/OasSupervisorNavigation';
  var SERVICE = 'station:|service:oasSupervisorUtils:OasSupervisorService';
  var VIEW = '|view:oasSupervisorUtils:OasNavigationElementView';

  /** The menu node of the element with that handle, or null. */
  function find(node, handle) {
    if (!node) { return null; }
    if (String(node.handle) === String(handle)) { return node; }
    for (var i = 0; i < (node.children || []).length; i++) {
      var found = find(node.children[i], handle);
      if (found) { return found; }
    }
    return null;
  }

  function px(v) { return parseFloat(v) + 'px'; }

  return html.subclass(Widget, {
    doInitialize: function (dom) {
      html.css();
      dom.addClass('oas-navigation').append(
        $('<nav class="oas-breadcrumbs"/>'),
        $('<h2/>'),
        $('<div class="oas-buttons"/>'),
        $('<section class="oas-favorites"/>').append($('<h3/>').text('Favourites'), $('<button class="oas-fav-toggle"/>'), $('<ul/>')));
    },

    doLoad: function (element) {
      var that = this;
      return Promise.all([
        that.$pageConfig(element).catch(function (err) { that.jq().find('h2').after(html.error(err)); }),
        that.$menu(element).catch(function (err) { that.jq().find('.oas-buttons').append(html.error(err)); }),
        that.$breadcrumbs(element).catch(function (err) { that.jq().find('.oas-breadcrumbs').append(html.error(err)); }),
        that.$favorites(element).catch(function (err) { that.jq().find('.oas-favorites').append(html.error(err)); })
      ]);
    },

    $pageConfig: function (element) {
      var dom = this.jq();
      return baja.rpc(element.ord, 'getPageConfig', []).then(html.parse).then(function (cfg) {
        dom.find('h2').text(cfg.pageTitle || element.displayName);
        var image = cfg.imageOrd && String(cfg.imageOrd) !== 'null' ? String(cfg.imageOrd) : null;
        dom.css('background-image', image ? 'url("' + html.url(image) + '")' : '');
        var style = cfg.buttonStyle || {}, size = String(style.size || '').split(',');
        dom.find('.oas-buttons').css({ 'justify-content': style.alignment || 'flex-start', 'column-gap': px(style.hGap || 4), 'row-gap': px(style.vGap || 4) });
        dom.data('buttonCss', {
          background: style.background, color: style.foreground, font: style.font,
          width: size.length === 2 ? px(size[0]) : '', height: size.length === 2 ? px(size[1]) : ''
        });
        dom.find('.oas-button').css(dom.data('buttonCss'));
      });
    },

    $menu: function (element) {
      var dom = this.jq(), $buttons = dom.find('.oas-buttons');
      return baja.invoke(NAVIGATION, 'getMenuItems', baja.getUserName()).then(html.parse).then(function (doc) {
        if (doc.error) { $buttons.append(html.error(doc.error)); return; }
        var node = find(doc.menu, element.handle);
        (node ? node.children : [doc.menu]).forEach(function (child) {
          $buttons.append($('<a class="oas-button"/>').attr('href', html.href(child.url)).text(child.name).css(dom.data('buttonCss') || {}));
        });
      });
    },

    $breadcrumbs: function (element) {
      var $nav = this.jq().find('.oas-breadcrumbs');
      return baja.invoke(SERVICE, 'getBreadcrumbs', element.ord + VIEW).then(html.parse).then(function (crumbs) {
        (crumbs || []).forEach(function (c, i) {
          if (i) { $nav.append(' / '); }
          $nav.append(c.url ? $('<a/>').attr('href', html.href(c.url)).text(c.name) : $('<span/>').text(c.name));
        });
      });
    },

    /** The user's favourites; the button adds or removes the shown element. */
    $favorites: function (element) {
      var that = this, user = baja.getUserName(), $fav = that.jq().find('.oas-favorites');
      return baja.invoke(NAVIGATION, 'getFavorites', user).then(html.parse).then(function (file) {
        var mine = ((file.favorites || {}).children || []).filter(function (u) { return u.user === user; });
        var entries = mine.length ? mine[0].children : [];
        var isFavorite = entries.some(function (e) { return String(e.id) === String(element.handle); });
        $fav.find('ul').empty().append(entries.map(function (e) {
          return $('<li/>').append($('<a/>').attr('href', html.href(e.url)).text(e.name));
        }));
        $fav.find('.oas-fav-toggle').off('click').text(isFavorite ? 'Remove from favourites' : 'Add to favourites').on('click', function () {
          var data = isFavorite ? { user: user, id: String(element.handle) }
            : { user: user, id: String(element.handle), name: element.displayName, url: '/ord?' + element.ord };
          return baja.invoke(NAVIGATION, isFavorite ? 'removeFromFavorites' : 'addToFavorites', JSON.stringify(data))
            .then(function () { return that.$favorites(element); })
            .catch(function (err) { $fav.append(html.error(err)); });
        });
      });
    }
  });
});
