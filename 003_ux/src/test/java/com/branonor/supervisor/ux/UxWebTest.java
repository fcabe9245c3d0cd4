/*
 * Boots the example and remote stations once for all tests and drives the example's web service
 * over HTTP on its port. Each test starts as admin, and some switch the session user to operator.
 * The page tests check the order in which the HTML loads RequireJS, the module build and the view
 * script. The rpc helper posts JSON calls, and the last test runs the chart widget script under
 * Node against the same server. The stations, the web service and the home folder are shared
 * statics, set in boot and released in stop.
 */
package com.branonor.supervisor.ux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.sys.BStation;
import javax.baja.sys.BasicContext;
import javax.baja.user.BUserService;
import javax.baja.web.BWebService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.branonor.supervisor.comp.BOasUserDataConfig;
import com.tridium.nd.BNiagaraStation;
import com.tridium.sys.station.StationMain;

/** The browser part through the Java side: the README's example station serving on a free port. */
class UxWebTest
{
  /**
   * Both booted stations; stop halts and unpublishes each of them.
   */
  private static List<BStation> stations;
  private static BWebService web;
  private static File home;
  /**
   * A single client serves every request of every test.
   */
  private static final HttpClient HTTP = HttpClient.newHttpClient();
  /**
   * The example station's navigation root, on which the page ords are built.
   */
  private static final String NAV = "station:|slot:/OasSupervisorNavigation/Root";

  @BeforeAll
  static void boot() throws Exception
  {
    File tmp = new File(System.getProperty("java.io.tmpdir"));
    // Stored user data under the temp folder would survive from an earlier run; deleting it first
    // means admin has no value under the test key.
    deleteTree(new File(tmp, "userdata")); // no user data of an earlier run
    tmp.mkdirs();
    home = Files.createTempDirectory("uxWeb").toFile();
    // The station home is a new temp folder, and the chart test writes its chart file under it.
    stations = StationMain.boot(home, new File("../example/config.bog"), new File("../example/remote/config.bog"));
    web = (BWebService)BOrd.make("station:|slot:/Services/WebService").get();
  }

  /**
   * Deletes children first, because File.delete removes only empty directories; for a missing
   * path, listFiles returns null and delete returns false.
   */
  private static void deleteTree(File f)
  {
    File[] kids = f.listFiles();
    if (kids != null) for (File k : kids) deleteTree(k);
    f.delete();
  }

  @AfterAll
  static void stop()
  {
    for (BStation s : stations) { s.stop(); BNiagaraStation.unpublish(s); }
    // Once the stations stop, the web service reports port -1.
    assertEquals(-1, web.getPort(), "a stopped station serves no more");
  }

  /**
   * Every test starts as admin, so tests that switch to operator need not switch back.
   */
  @BeforeEach
  void asAdmin() { web.setSessionUser("admin"); }

  private static HttpResponse<String> get(String path) throws Exception
  {
    return HTTP.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + web.getPort() + path)).build(), HttpResponse.BodyHandlers.ofString());
  }

  private static HttpResponse<String> page(String ord) throws Exception
  {
    // The ord is URL-encoded because it contains characters such as |, : and $.
    return get("/ord?" + URLEncoder.encode(ord, StandardCharsets.UTF_8));
  }

  /**
   * The body looks like {"ord":"...","method":"put","args":["uxTest","..."]}, with the args passed
   * in order.
   */
  private static HttpResponse<String> rpc(String ord, String method, Object... args) throws Exception
  {
    String body = new JSONObject().put("ord", ord).put("method", method).put("args", new JSONArray(args)).toString();
    return HTTP.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + web.getPort() + "/rpc"))
      .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
  }

  /**
   * RequireJS must appear before the quoted view id; with build set, the bundle's script tag must
   * sit between them, and without it, it must not.
   */
  private static void loads(String html, String script, boolean build)
  {
    int require = html.indexOf("/webjars/requirejs/require.min.js");
    int built = html.indexOf("<script src='/module/oasSupervisorUtils/rc/oasSupervisorUtils.built.min.js'>");
    int view = html.indexOf("\"nmodule/oasSupervisorUtils/rc/" + script + "\"");
    assertTrue(require >= 0 && view > require, html);
    assertEquals(build, built > require && built < view, html);
  }

  @Test
  void thePageOfAnOrdLoadsItsViewsScriptAfterItsBuild() throws Exception
  {
    // The service's page loads the system info view after the build and hands the view the
    // service's ord.
    HttpResponse<String> r = page("station:|slot:/Services/OasSupervisorService");
    assertEquals(200, r.statusCode());
    loads(r.body(), "OasSystemInfo", true);
    assertTrue(r.body().contains("baja.Ord.make(\"station:|slot:/Services/OasSupervisorService\")"));
    loads(page("station:|slot:/Services/AlarmService/ConsoleRecipient").body(), "OasAlarmConsole", true);
    loads(page(NAV + "/Energy/MainMeter").body(), "OasElectricMeterDetailView", true);
    loads(page(NAV + "/Energy/MainMeter|view:oasSupervisorUtils:OasElectricMeterView").body(), "OasElectricMeterView", true);
    // The navigation element view loads without the bundle, matching its JsInfo, which has no
    // build.
    loads(page(NAV).body(), "OasNavigationElementView", false);
    loads(page("station:|slot:/Drivers/NiagaraNetwork/RemoteStation|view:oasSupervisorUtils:OasNiagaraStationView").body(), "OasNiagaraStationView", true);
  }

  @Test
  void pagesAreThoseOfTheSessionUser() throws Exception
  {
    web.setSessionUser("operator");
    assertEquals(200, page(NAV).statusCode());
    // Without a named view the operator gets 404, because no view is allowed; naming a view the
    // operator may not open gives 403.
    assertEquals(404, page(NAV + "/Administration").statusCode(), "no view the operator may see");
    assertEquals(403, page(NAV + "/Administration|view:oasSupervisorUtils:OasNavigationElementView").statusCode());
    // The page embeds the module config with the session user's name.
    assertTrue(page(NAV).body().contains("{\"user\":\"operator\"}"));
  }

  @Test
  void theModulesFilesAreServed() throws Exception
  {
    HttpResponse<String> script = get("/module/oasSupervisorUtils/rc/OasAlarmConsole.js");
    assertEquals(200, script.statusCode());
    // Content types follow the file extension, and an unknown script path gives 404.
    assertTrue(script.headers().firstValue("Content-Type").orElse("").startsWith("application/javascript"));
    assertTrue(get("/module/oasSupervisorUtils/rc/style/OasSupervisorUtils.css").body().contains(".oasChartBuilderHistoryTableHeight"));
    assertEquals("image/png", get("/module/oasSupervisorUtils/rc/images/alarm.png").headers().firstValue("Content-Type").get());
    assertEquals(404, get("/module/oasSupervisorUtils/rc/Missing.js").statusCode());
  }

  @Test
  void anRpcReachesTheComponentAsTheSessionUser() throws Exception
  {
    String userData = "station:|slot:/Services/WebService/UserDataConfig";
    String key = "uxTest";
    web.setSessionUser("operator");
    // The value stored by operator is read back through the component under operator's context and
    // again over rpc.
    assertEquals(200, rpc(userData, "put", key, "{\"by\":\"operator\"}").statusCode());
    BOasUserDataConfig config = (BOasUserDataConfig)BOrd.make(userData).get();
    BUserService users = (BUserService)BOrd.make("station:|slot:/Services/UserService").get();
    assertEquals("{\"by\":\"operator\"}", config.get(key, new BasicContext(users.getUser("operator"))));
    assertEquals("{\"by\":\"operator\"}", new JSONObject(rpc(userData, "get", key).body()).getString("result"));
    String service = "station:|slot:/Services/OasSupervisorService";
    // retrieveModuleInfo is refused to operator, giving 403.
    assertEquals(403, rpc(service, "retrieveModuleInfo", "oasSupervisorUtils").statusCode(), "an admin action");

    web.setSessionUser("admin");
    // User data is kept per user, so admin finds nothing under operator's key.
    assertTrue(new JSONObject(rpc(userData, "get", key).body()).isNull("result"), "admin's data is its own");
    JSONObject modules = new JSONObject(rpc(service, "retrieveModuleInfo", "oasSupervisorUtils").body()).getJSONObject("result");
    assertTrue(modules.getJSONObject("slots").toString().contains("oasSupervisorUtils-ux"), modules.toString());
    // getPlatformInfo returns its JSON as a string inside the result, so it is parsed twice.
    JSONObject info = new JSONObject(new JSONObject(rpc(service, "getPlatformInfo", "station:|slot:/").body()).getString("result"));
    assertEquals("example", info.getString("stationName"));
    JSONArray alarms = new JSONObject(rpc("station:|slot:/Services/AlarmService/ConsoleRecipient", "getAlarmRecords").body()).getJSONArray("result");
    // The example console holds 3 alarm records, the first with the message Building alarm.
    assertEquals(3, alarms.length());
    assertEquals("Building alarm", alarms.getJSONObject(0).getJSONObject("slots").getJSONObject("alarmData").getString("msgText"));
  }

  /**
   * Node runs the chart widget with the module's and the host's scripts as served (jQuery a
   * DOM-less fake) on a chart whose name needs escaping, and prints the trend button's text after
   * loading, after one click and after another.
   */
  private static final String CHART_WIDGET_RUN = """
    const [base, ord] = process.argv.slice(1), realFetch = fetch;
    globalThis.fetch = (url, options) => realFetch(base + url, options);
    function el() {
      const e = { kids: {}, length: 0 };
      for (const m of ['addClass', 'append', 'attr', 'empty']) e[m] = () => e;
      e.find = sel => e.kids[sel] || (e.kids[sel] = el());
      e.text = t => { e.t = t; return e; };
      e.on = (event, f) => { e.click = f; return e; };
      e.off = () => { e.click = null; return e; };
      e.after = e.replaceWith = x => { console.log('error: ' + x.t); return e; };
      return e;
    }
    const $ = x => x && x.kids ? x : el(), cache = {};
    async function load(name) {
      if (name === 'jquery') return $;
      if (name === 'module') return { config: () => ({ user: 'admin' }) };
      if (cache[name]) return cache[name];
      const path = name === 'baja!' ? 'baja/rc/baja' : name.replace(/^bajaux\\//, 'bajaux/rc/').replace(/^nmodule\\//, '');
      let def;
      new Function('define', await (await fetch('/module/' + path + '.js')).text())((deps, factory) => def = { deps, factory });
      const args = [];
      for (const d of def.deps) args.push(await load(d));
      return cache[name] = def.factory(...args);
    }
    (async () => {
      const baja = await load('baja!'), View = await load('nmodule/oasSupervisorUtils/rc/OasChartWidget');
      const widget = new View(), dom = el();
      await widget.initialize(dom);
      await widget.load(await baja.Ord.make(ord).get());
      const button = dom.find('.oas-trend-toggle');
      console.log(button.t);
      await button.click();
      console.log(button.t);
      await button.click();
      console.log(button.t);
    })().catch(e => { console.log(e && e.stack || String(e)); process.exit(1); });
    """;

  @Test
  void chartWidgetAddsChecksAndRemovesATrendFavouriteWhoseNameIsEscaped() throws Exception
  {
    // The chart file name escapes its space as $20, and the chart ord passes that name unchanged.
    File chart = new File(home, "charts/Main$20Hall.chart");
    chart.getParentFile().mkdirs();
    Files.writeString(chart.toPath(), "{\"title\":\"Main Hall\",\"histories\":[]}");
    // Node loads each define through fetch from the running server, resolving and caching
    // dependencies recursively, then prints the trend button text after load and after each of two
    // clicks.
    Process node = new ProcessBuilder("node", "-e", CHART_WIDGET_RUN, "http://127.0.0.1:" + web.getPort(), "station:|file:^charts/Main$20Hall.chart")
      .redirectErrorStream(true).start();
    String out = new String(node.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    // A non-zero exit shows Node's combined output as the failure message.
    assertEquals(0, node.waitFor(), out);
    assertEquals("Add to trend favourites\nRemove from trend favourites\nAdd to trend favourites\n", out);
    // No file is written under a name where the $ of $20 was escaped again as $24.
    assertFalse(new File(home, "charts/Main$2420Hall.chart").exists(), "no chart file under a twice escaped name");
  }
}
