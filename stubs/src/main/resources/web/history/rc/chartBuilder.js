// Stand-in of the Niagara Framework host's chart builder script on its Hx page (a plain script):
// chartBuilder.build(path) shows the records of the history chosen at that path, as a table;
// chartBuilder.clear() removes it.
var chartBuilder = {
  build: function (path) {
    'use strict';
    var ord = document.getElementById(path + '.history').value;
    return fetch('/resolve?' + encodeURIComponent(ord)).then(function (r) { return r.json(); }).then(function (h) {
      chartBuilder.clear();
      var table = document.body.appendChild(document.createElement('table'));
      table.id = 'chartBuilder.chart';
      table.createCaption().textContent = h.displayName;
      (h.rows || []).forEach(function (r) {
        var rec = r.slots || r, row = table.insertRow();
        row.insertCell().textContent = rec.timestamp;
        row.insertCell().textContent = rec.value;
      });
    });
  },
  clear: function () {
    'use strict';
    var table = document.getElementById('chartBuilder.chart');
    if (table) { table.remove(); }
  }
};
