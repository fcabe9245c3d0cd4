// Stand-in of the Niagara Framework host's web server (the web module's servlets): the HTTP side of
// BWebService, on the JDK's com.sun.net.httpserver at 127.0.0.1. It serves module files, the webjars
// (RequireJS, jQuery), a page per ord's view, the ord's target as JSON for the browser stand-in and
// its RPC endpoint (WebRpc). Every request runs as the service's session user in its station.
package com.tridium.web;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.UnresolvedException;
import javax.baja.naming.ViewQuery;
import javax.baja.security.PermissionException;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.web.BWebService;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.BJsBuild;
import javax.baja.web.js.JsInfo;

import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class WebServer
{
  private static final Logger LOG = Logger.getLogger("web");

  private final BWebService service;
  private final HttpServer http;
  private final ExecutorService pool;

  private WebServer(BWebService service, HttpServer http)
  {
    this.service = service;
    this.http = http;
    this.pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "web"); t.setDaemon(true); return t; });
    http.setExecutor(pool);
    http.createContext("/", this::handle);
  }

  public static WebServer start(BWebService service, int port) throws IOException
  {
    WebServer s = new WebServer(service, HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    s.http.start();
    LOG.info("serving http://127.0.0.1:" + s.getPort() + "/");
    return s;
  }

  public int getPort() { return http.getAddress().getPort(); }

  public void stop()
  {
    http.stop(0);
    pool.shutdownNow();
  }

////////////////////////////////////////////////////////////////
// Dispatch
////////////////////////////////////////////////////////////////

  /** An answer other than 200. */
  static final class HttpError extends RuntimeException
  {
    final int code;
    HttpError(int code, String msg) { super(msg); this.code = code; }
  }

  private void handle(HttpExchange ex) throws IOException
  {
    try
    {
      try
      {
        Sys.runIn(service.getStation(), () -> { route(ex); return null; });
      }
      catch (HttpError e)
      {
        send(ex, e.code, "text/plain", String.valueOf(e.getMessage()));
      }
      catch (UnresolvedException e)
      {
        send(ex, 404, "text/plain", String.valueOf(e.getMessage()));
      }
      catch (PermissionException e)
      {
        send(ex, 403, "text/plain", String.valueOf(e.getMessage()));
      }
      catch (RuntimeException e)
      {
        LOG.log(Level.WARNING, ex.getRequestURI() + " failed", e);
        send(ex, 500, "text/plain", String.valueOf(e));
      }
    }
    finally
    {
      ex.close();
    }
  }

  private void route(HttpExchange ex)
  {
    try
    {
      if (!service.getEnabled()) throw new HttpError(503, "the WebService is disabled");
      String path = ex.getRequestURI().getPath();
      BUser user = sessionUser();
      if (path.startsWith("/module/")) moduleFile(ex, path.substring("/module/".length()));
      else if (path.startsWith("/webjars/")) webjar(ex, path.substring("/webjars/".length()));
      else if (path.equals("/ord")) page(ex, query(ex), new BasicContext(user));
      else if (path.equals("/resolve")) send(ex, 200, "application/json", WebRpc.resolve(query(ex), new BasicContext(user)).toString());
      else if (path.equals("/rpc") && ex.getRequestMethod().equals("POST"))
      {
        try (InputStream in = ex.getRequestBody())
        {
          JSONObject req = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
          send(ex, 200, "application/json", WebRpc.call(req, new BasicContext(user)).toString());
        }
      }
      else throw new HttpError(404, "not found: " + path);
    }
    catch (IOException e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Every request runs as the one user named by the service's session-user setting, with no login.
   * A Niagara station instead authenticates each browser session and runs that session's requests
   * as its own user.
   */
  private BUser sessionUser()
  {
    BUserService users = BUserService.getService();
    BUser user = users == null ? null : users.getUser(service.getSessionUser());
    if (user == null) throw new HttpError(403, "no user " + service.getSessionUser() + " in the UserService");
    return user;
  }

  /** The query, percent-decoded ('+' stays, as ords may hold it). */
  private static String query(HttpExchange ex)
  {
    String raw = ex.getRequestURI().getRawQuery();
    if (raw == null || raw.isEmpty()) throw new HttpError(400, "no ord");
    return URLDecoder.decode(raw.replace("+", "%2B"), StandardCharsets.UTF_8);
  }

////////////////////////////////////////////////////////////////
// Files
////////////////////////////////////////////////////////////////

  private static void moduleFile(HttpExchange ex, String rest) throws IOException
  {
    int slash = rest.indexOf('/');
    if (slash < 0 || rest.contains("..")) throw new HttpError(404, "not found: " + rest);
    URL url = Sys.getRegistry().getModuleFile(rest.substring(0, slash), rest.substring(slash + 1));
    if (url == null) throw new HttpError(404, "no module file " + rest);
    sendUrl(ex, url, rest);
  }

  /** {@code /webjars/<name>/<file>}: a file of the webjar on the class path, at its version. */
  private static void webjar(HttpExchange ex, String rest) throws IOException
  {
    int slash = rest.indexOf('/');
    if (slash < 0 || rest.contains("..")) throw new HttpError(404, "not found: " + rest);
    String name = rest.substring(0, slash);
    ClassLoader cl = WebServer.class.getClassLoader();
    Properties pom = new Properties();
    try (InputStream in = cl.getResourceAsStream("META-INF/maven/org.webjars/" + name + "/pom.properties"))
    {
      if (in == null) throw new HttpError(404, "no webjar " + name);
      pom.load(in);
    }
    URL url = cl.getResource("META-INF/resources/webjars/" + name + "/" + pom.getProperty("version") + rest.substring(slash));
    if (url == null) throw new HttpError(404, "no webjar file " + rest);
    sendUrl(ex, url, rest);
  }

  private static void sendUrl(HttpExchange ex, URL url, String name) throws IOException
  {
    byte[] data;
    try (InputStream in = url.openStream()) { data = in.readAllBytes(); }
    send(ex, 200, contentType(name), data);
  }

  private static String contentType(String name)
  {
    String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
    switch (ext)
    {
      case "js": return "application/javascript; charset=utf-8";
      case "css": return "text/css; charset=utf-8";
      case "html": return "text/html; charset=utf-8";
      case "json": return "application/json";
      case "png": return "image/png";
      case "svg": return "image/svg+xml";
      default: return "application/octet-stream";
    }
  }

////////////////////////////////////////////////////////////////
// Pages
////////////////////////////////////////////////////////////////

  /** The page of the ord's view: its view query, else the first agent of the target with a web page. */
  private static void page(HttpExchange ex, String ord, Context cx) throws IOException
  {
    OrdTarget t = BOrd.make(ord).resolve();
    BObject target = t.get();
    AgentList agents = target.getAgents(cx);
    Type view = null;
    ViewQuery vq = t.getViewQuery();
    if (vq != null)
    {
      String id = vq.getViewId();
      if (agents.get(id) == null && Sys.getRegistry().getAgents(target.getType(), target, null).get(id) != null)
        throw new HttpError(403, cx.getUser().getUsername() + " may not see " + id + " on " + ord);
      view = Sys.getType(id);
    }
    else
    {
      for (AgentInfo a : agents.list())
      {
        if (BIJavaScript.class.isAssignableFrom(a.getAgentType().getTypeClass()) || hxAgent(a.getAgentType(), cx) != null)
        {
          view = a.getAgentType();
          break;
        }
      }
      if (view == null) throw new HttpError(404, "no web view on " + target.getType());
    }
    BObject agent = view.getInstance();
    String html;
    if (agent instanceof BIJavaScript) html = jsPage(t, view, ((BIJavaScript)agent).getJsInfo(cx), cx);
    else html = hxPage(t, view, cx);
    send(ex, 200, "text/html; charset=utf-8", html);
  }

  /** RequireJS, the build's files, then the view's script, whose widget is made on a div and loads the target. */
  static String jsPage(OrdTarget t, Type view, JsInfo info, Context cx)
  {
    JSONObject config = new JSONObject()
      .put("paths", new JSONObject()
        .put("jquery", "/webjars/jquery/jquery.min")
        .put("bajaux", "/module/bajaux/rc")
        .put("baja", "/module/baja/rc/baja")
        .put("nmodule", "/module"))
      .put("config", new JSONObject().put("baja", new JSONObject().put("user", cx.getUser().getUsername())));
    StringBuilder h = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset='utf-8'><title>")
      .append(esc(title(t))).append("</title>\n")
      .append("<style>body { font-family: sans-serif; margin: 12px; }</style>\n")
      .append("<script src='/webjars/requirejs/require.min.js'></script>\n")
      .append("<script>require.config(").append(config).append(");</script>\n");
    BJsBuild build = info.getBuild();
    if (build != null) for (BOrd f : build.getFiles()) h.append("<script src='").append(esc(url(f))).append("'></script>\n");
    String target = t.getOrdWithoutViewQuery().toString();
    return h.append("</head><body>\n<div id='view' data-view='").append(esc(view.toString())).append("'></div>\n")
      .append("<script>\nrequire(['jquery', 'baja!', ").append(JSONObject.quote(moduleId(info.getJsOrd()))).append("], function ($, baja, View) {\n")
      .append("  var widget = new View();\n")
      .append("  widget.initialize($('#view'))\n")
      .append("    .then(function () { return baja.Ord.make(").append(JSONObject.quote(target)).append(").get(); })\n")
      .append("    .then(function (value) { return widget.load(value); })\n")
      .append("    .catch(function (err) { $('#view').append($('<pre class=\"error\"/>').text(String(err))); });\n")
      .append("});\n</script>\n</body></html>\n").toString();
  }

  /** A Workbench view's page, written by its Hx agent's write(HxOp). */
  private static String hxPage(OrdTarget t, Type view, Context cx)
  {
    BHxView hx = hxAgent(view, cx);
    if (hx == null) throw new HttpError(404, view + " has no web page");
    HxOp op = new HxOp("view", t);
    try
    {
      hx.write(op);
    }
    catch (Exception e)
    {
      throw new HttpError(500, "the Hx page of " + view + " failed: " + e);
    }
    StringBuilder h = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset='utf-8'><title>")
      .append(esc(title(t))).append("</title>\n");
    for (BOrd css : op.getStyleSheets()) h.append("<link rel='stylesheet' href='").append(esc(url(css))).append("'>\n");
    for (BOrd js : op.getJavaScripts()) h.append("<script src='").append(esc(url(js))).append("'></script>\n");
    return h.append("</head><body>\n").append(op.getContent()).append("\n</body></html>\n").toString();
  }

  /** The Hx agent on the view's type, or null. */
  private static BHxView hxAgent(Type view, Context cx)
  {
    for (AgentInfo a : Sys.getRegistry().getAgents(view, null, cx).list())
      if (BHxView.class.isAssignableFrom(a.getAgentType().getTypeClass())) return (BHxView)a.getInstance();
    return null;
  }

  private static String title(OrdTarget t)
  {
    BComponent c = t.getComponent();
    return c != null ? c.getDisplayName(null) : t.getOrdWithoutViewQuery().toString();
  }

  /** {@code module://m/p} as its URL here, {@code /module/m/p}; another ord as its page. */
  static String url(BOrd ord)
  {
    String s = ord.toString();
    return s.startsWith("module://") ? "/module/" + s.substring("module://".length()) : "/ord?" + s;
  }

  /** {@code module://m/rc/X.js} as its RequireJS id, {@code nmodule/m/rc/X}. */
  static String moduleId(BOrd ord)
  {
    String s = ord.toString();
    if (!s.startsWith("module://") || !s.endsWith(".js")) throw new IllegalArgumentException("not a module script: " + s);
    return "nmodule/" + s.substring("module://".length(), s.length() - 3);
  }

  private static String esc(String s)
  {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
  }

  private static void send(HttpExchange ex, int code, String type, String body) throws IOException
  {
    send(ex, code, type.contains("charset") || !type.startsWith("text") ? type : type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException
  {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.getResponseHeaders().set("Cache-Control", "no-store");
    ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    try (OutputStream out = ex.getResponseBody()) { out.write(body); }
  }
}
