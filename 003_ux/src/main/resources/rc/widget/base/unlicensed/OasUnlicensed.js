// Unlicensed view: what OasSupervisorLicenseUtilsUx gives in place of a view while the module is
// not licensed. It says so.
define([
  'bajaux/Widget',
  'jquery',
  'nmodule/oasSupervisorUtils/rc/util/OasHtml'
], function (Widget, $, html) {
  'use strict';

  return html.subclass(Widget, {
    doInitialize: function (dom) {
      html.css();
      dom.addClass('oas-unlicensed').append(
        $('<h2/>').text('oasSupervisorUtils is not licensed'),
        $('<p/>').text('This view needs a licence of the oasSupervisorUtils module (ProSystems).'));
    }
  });
});
