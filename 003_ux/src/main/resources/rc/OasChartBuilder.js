// The chart builder's script on the Hx page of BOasHxHistoryChartBuilder (a plain script, not a
// module): oasChartBuilder.build(path) builds the chart of the histories chosen at that path as the
// host's chartBuilder builds it.
var oasChartBuilder = {
  build: function (path) {
    'use strict';
    if (!window.chartBuilder || typeof window.chartBuilder.build !== 'function') {
      throw new Error('the host chart builder is not on this page');
    }
    return window.chartBuilder.build(path);
  }
};
