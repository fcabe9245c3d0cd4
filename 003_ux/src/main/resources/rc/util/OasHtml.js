// Shared helpers of the oasSupervisorUtils views: subclassing the bajaux Widget, the module's style
// sheet, JSON answers of the Java side's RPCs, and tables.
define(['jquery'], function ($) {
  'use strict';

  var CSS = '/module/oasSupervisorUtils/rc/style/OasSupervisorUtils.css';

  function text(v) {
    if (v === null || v === undefined) { return ''; }
    return typeof v === 'object' ? JSON.stringify(v) : String(v);
  }

  var html = {
    /** A subclass of the widget class Base with the given prototype methods. */
    subclass: function (Base, methods) {
      function View() { Base.apply(this, arguments); }
      View.prototype = Object.create(Base.prototype);
      View.prototype.constructor = View;
      Object.keys(methods).forEach(function (k) { View.prototype[k] = methods[k]; });
      return View;
    },

    /** Links the module's style sheet once. */
    css: function () {
      if (!$('link[href="' + CSS + '"]').length) {
        $('head').append($('<link rel="stylesheet"/>').attr('href', CSS));
      }
    },

    /** An RPC's answer: its JSON text parsed, anything else as it is. */
    parse: function (v) {
      if (typeof v !== 'string') { return v; }
      try { return JSON.parse(v); } catch (e) { return v; }
    },

    /** The page URL of an ord (a module file's URL for module:// ords). */
    url: function (ord) {
      ord = String(ord);
      return html.href(ord.indexOf('module://') === 0 ? '/module/' + ord.substring(9) : '/ord?' + ord);
    },

    /** A URL as a link sends it: '|' and other characters outside URLs percent-encoded. */
    href: function (url) { return encodeURI(url); },

    link: function (label, ord) {
      return $('<a/>').attr('href', html.url(ord)).text(label);
    },

    /** A titled section of the view. */
    section: function (dom, title) {
      var $s = $('<section class="oas-section"/>').append($('<h3/>').text(title));
      dom.append($s);
      return $s;
    },

    error: function (err) {
      return $('<div class="oas-error"/>').text(String(err && err.message || err));
    },

    /** A table of rows; columns are keys or {key, label, value(row)}; a value may be a jQuery element. */
    table: function (columns, rows) {
      columns = columns.map(function (c) { return typeof c === 'string' ? { key: c } : c; });
      var $head = $('<tr/>'), $body = $('<tbody/>');
      columns.forEach(function (c) { $head.append($('<th/>').text(c.label || c.key)); });
      rows.forEach(function (row) {
        var $tr = $('<tr/>');
        columns.forEach(function (c) {
          var v = c.value ? c.value(row) : row[c.key];
          $tr.append($('<td/>').append(v instanceof $ ? v : document.createTextNode(text(v))));
        });
        $body.append($tr);
      });
      return $('<table class="oas-table"/>').append($('<thead/>').append($head), $body);
    },

    /** A two-column table of an object's values (nested objects by dotted names). */
    keyValues: function (obj) {
      var rows = [];
      (function walk(o, prefix) {
        Object.keys(o || {}).forEach(function (k) {
          var v = o[k];
          if (v && typeof v === 'object' && !Array.isArray(v)) { walk(v, prefix + k + '.'); }
          else { rows.push({ name: prefix + k, value: v }); }
        });
      })(obj, '');
      return html.table([{ key: 'name', label: 'Name' }, { key: 'value', label: 'Value' }], rows);
    },

    /** A table of a list of objects, its columns the keys of the objects. */
    list: function (items) {
      var keys = [];
      items.forEach(function (i) { Object.keys(i || {}).forEach(function (k) { if (keys.indexOf(k) < 0) { keys.push(k); } }); });
      return html.table(keys, items);
    }
  };

  return html;
});
