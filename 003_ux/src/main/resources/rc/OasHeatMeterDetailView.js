// Heat meter detail view (BOasHeatMeterDetailView): the meter's name, value and maxPower.
define(['nmodule/oasSupervisorUtils/rc/util/OasMeter'], function (meter) {
  'use strict';

  return meter.meterView('Heat meter', ['maxPower']);
});
