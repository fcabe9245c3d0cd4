// Electric meter detail view (BOasElectricMeterDetailView): the meter's name, value and maxCurrent.
define(['nmodule/oasSupervisorUtils/rc/util/OasMeter'], function (meter) {
  'use strict';

  return meter.meterView('Electric meter', ['maxCurrent']);
});
