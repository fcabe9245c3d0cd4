// Water meter view (BOasWaterMeterView): the meter's name and the value at its componentOrd.
define(['nmodule/oasSupervisorUtils/rc/util/OasMeter'], function (meter) {
  'use strict';

  return meter.meterView('Water meter');
});
