// Electric meters view (BOasElectricMetersView): its child meters with their values.
define(['nmodule/oasSupervisorUtils/rc/util/OasMeter'], function (meter) {
  'use strict';

  return meter.metersView('Electric meters');
});
