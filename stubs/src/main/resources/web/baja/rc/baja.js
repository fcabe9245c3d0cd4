// Stand-in of the Niagara Framework host's bajaScript, loaded as the RequireJS plugin `baja!`: ords
// resolve through the web stand-in's /resolve (the target as JSON), calls on a component go to its
// /rpc endpoint (an action, a @NiagaraRpc method), and the session user comes from the page's config.
define(['module'], function (module) {
  'use strict';

  var config = module.config() || {};

  function answer(res) {
    return res.text().then(function (text) {
      if (!res.ok) { throw new Error(res.status + ': ' + text); }
      return JSON.parse(text);
    });
  }

  var baja = {
    /** The name of the session user. */
    getUserName: function () { return config.user; },

    Ord: {
      make: function (ord) {
        ord = String(ord);
        return {
          toString: function () { return ord; },
          /** The target: {ord, type, displayName, slots, kids} for a component, {rows} for a table, {text} for a file. */
          get: function () { return fetch('/resolve?' + encodeURIComponent(ord)).then(answer); }
        };
      }
    },

    SlotPath: {
      /** A name with its '$' and two hex digit escapes (UTF-8 bytes) decoded. */
      unescape: function (s) {
        return decodeURIComponent(String(s).replace(/%/g, '%25').replace(/\$([0-9a-fA-F]{2})/g, '%$1'));
      }
    },

    /** Calls an action or a @NiagaraRpc method of the component at the ord; answers its result. */
    rpc: function (ord, method, args) {
      return fetch('/rpc', {
        method: 'POST',
        headers: { 'Content-Type': 'application/json' },
        body: JSON.stringify({ ord: String(ord), method: method, args: args || [] })
      }).then(answer).then(function (json) { return json.result; });
    },

    /** Invokes an action with its argument (if any). */
    invoke: function (ord, action, arg) {
      return baja.rpc(ord, action, arg === undefined ? [] : [arg]);
    },

    /** The plugin: `baja!` gives this object. */
    load: function (name, req, onload) { onload(baja); }
  };

  return baja;
});
