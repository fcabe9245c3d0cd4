// Stand-in of the Niagara Framework host's bajaux/Widget: the base of a browser view. A subclass
// fills doInitialize(dom) and doLoad(value); initialize and load call them and answer promises.
define(['jquery'], function ($) {
  'use strict';

  function Widget(params) {
    this.$params = params || {};
    this.$jq = null;
    this.$value = null;
  }

  Widget.prototype.initialize = function (dom) {
    var that = this;
    that.$jq = $(dom);
    return Promise.resolve(that.doInitialize(that.$jq)).then(function () { return that; });
  };

  Widget.prototype.doInitialize = function (dom) {};

  Widget.prototype.load = function (value) {
    var that = this;
    that.$value = value;
    return Promise.resolve(that.doLoad(value)).then(function () { return that; });
  };

  Widget.prototype.doLoad = function (value) {};

  Widget.prototype.destroy = function () {
    var that = this;
    return Promise.resolve(that.doDestroy()).then(function () { if (that.$jq) { that.$jq.empty(); } });
  };

  Widget.prototype.doDestroy = function () {};

  Widget.prototype.jq = function () { return this.$jq; };

  Widget.prototype.value = function () { return this.$value; };

  return Widget;
});
