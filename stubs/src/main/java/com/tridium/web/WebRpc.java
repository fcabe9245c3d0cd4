// Stand-in of the Niagara Framework host's bajaScript channel for the browser stand-in: an ord's
// target as JSON (what baja.Ord.make(ord).get() loads) and calls on the component at an ord: an
// action, a @NiagaraRpc method (web transport) or the alarm console's records, as the context's user.
package com.tridium.web;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BConsoleRecipient;
import javax.baja.collection.BITable;
import javax.baja.collection.TableCursor;
import javax.baja.driver.BDevice;
import javax.baja.file.BIFile;
import javax.baja.history.BHistory;
import javax.baja.history.BHistoryRecord;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.rpc.NiagaraRpc;
import javax.baja.rpc.Transport;
import javax.baja.rpc.TransportType;
import javax.baja.security.BPermissions;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

import org.json.JSONArray;
import org.json.JSONObject;

final class WebRpc
{
  private static final int MAX_ROWS = 1000;
  private static final long MAX_TEXT = 1 << 20;

  private WebRpc() {}

  /** The ord's target as JSON: a component with its slots and child components, a table's rows, a file's text. */
  static JSONObject resolve(String ord, Context cx)
  {
    OrdTarget t = BOrd.make(ord).resolve();
    BComponent c = t.getComponent();
    if (c != null) require(c, cx, "r");
    BObject o = t.get();
    if (o instanceof BHistory)
    {
      JSONArray rows = new JSONArray();
      for (BHistoryRecord r : ((BHistory)o).getRecords()) rows.put(value(r));
      return complex((BComplex)o, true).put("rows", rows);
    }
    if (o instanceof BComplex) return complex((BComplex)o, true);
    JSONObject j = new JSONObject().put("ord", t.getOrdWithoutViewQuery().toString()).put("type", o.getType().toString());
    if (o instanceof BITable)
    {
      JSONArray rows = new JSONArray();
      TableCursor<?> cur = ((BITable<?>)o).cursor();
      while (rows.length() < MAX_ROWS && cur.next()) rows.put(value(cur.get()));
      j.put("rows", rows);
    }
    if (o instanceof BIFile)
    {
      BIFile f = (BIFile)o;
      j.put("name", f.getFileName());
      try
      {
        if (!f.isDirectory() && f.getSize() <= MAX_TEXT) j.put("text", new String(f.read(), java.nio.charset.StandardCharsets.UTF_8));
      }
      catch (java.io.IOException e)
      {
        j.put("error", e.getMessage());
      }
    }
    if (o instanceof BSimple) j.put("value", o.toString());
    return j;
  }

  /** {@code {ord, method, args}}: invokes the action or RPC and answers {@code {result}}. */
  static JSONObject call(JSONObject req, Context cx)
  {
    BComponent c = BOrd.make(req.getString("ord")).resolve().getComponent();
    if (c == null) throw new WebServer.HttpError(404, "no component at " + req.getString("ord"));
    String name = req.getString("method");
    JSONArray args = req.optJSONArray("args");
    if (args == null) args = new JSONArray();
    Object result;
    Action action = c.getAction(name);
    if (action != null)
    {
      require(c, cx, Flags.isOperator(c, action) ? "i" : "I");
      BValue arg = c.getActionParameterDefault(action);
      if (arg instanceof BSimple && args.length() > 0) arg = ((BSimple)arg).decodeFromString(String.valueOf(args.get(0)));
      result = c.invoke(action, arg, cx);
    }
    else if (c instanceof BConsoleRecipient && name.equals("getAlarmRecords"))
    {
      require(c, cx, "r");
      JSONArray records = new JSONArray();
      for (BAlarmRecord r : ((BConsoleRecipient)c).getAlarmRecords()) records.put(value(r));
      result = records;
    }
    else result = rpc(c, name, args, cx);
    return new JSONObject().put("result", result == null ? JSONObject.NULL : value(result));
  }

  private static Object rpc(BComponent c, String name, JSONArray args, Context cx)
  {
    for (Method m : c.getClass().getMethods())
    {
      NiagaraRpc rpc = m.getAnnotation(NiagaraRpc.class);
      if (rpc == null || !m.getName().equals(name)) continue;
      if (!web(rpc)) throw new WebServer.HttpError(403, name + " is not offered to the web");
      require(c, cx, rpc.permissions());
      Class<?>[] ps = m.getParameterTypes();
      Object[] params = new Object[ps.length];
      int next = 0;
      for (int i = 0; i < ps.length; i++)
      {
        if (ps[i] == Context.class) { params[i] = cx; continue; }
        Object a = next < args.length() ? args.get(next) : JSONObject.NULL;
        next++;
        params[i] = a == JSONObject.NULL ? null : param(ps[i], a);
      }
      try
      {
        return m.invoke(c, params);
      }
      catch (InvocationTargetException e)
      {
        Throwable t = e.getCause();
        throw t instanceof RuntimeException ? (RuntimeException)t : new RuntimeException(t);
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
    throw new WebServer.HttpError(404, "no action or RPC " + name + " on " + c.getType());
  }

  private static boolean web(NiagaraRpc rpc)
  {
    if (rpc.transports().length == 0) return true;
    for (Transport t : rpc.transports()) if (t.type() == TransportType.web) return true;
    return false;
  }

  private static Object param(Class<?> type, Object a)
  {
    String s = String.valueOf(a);
    if (type == String.class) return s;
    if (type == int.class || type == Integer.class) return Integer.parseInt(s);
    if (type == long.class || type == Long.class) return Long.parseLong(s);
    if (type == double.class || type == Double.class) return Double.parseDouble(s);
    if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(s);
    if (type == BString.class) return BString.make(s);
    if (type == BOrd.class) return BOrd.make(s);
    throw new WebServer.HttpError(400, "cannot pass " + type.getSimpleName() + " from the web");
  }

  private static void require(BComponent c, Context cx, String perms)
  {
    if (perms.isEmpty() || c.getPermissions(cx).includes(BPermissions.make(perms))) return;
    throw new WebServer.HttpError(403, cx.getUser().getUsername() + " lacks " + perms + " on " + c.getSlotPath());
  }

////////////////////////////////////////////////////////////////
// JSON
////////////////////////////////////////////////////////////////

  /** Simples as their text (facets as an object), complexes as their slots. */
  static Object value(Object v)
  {
    if (v == null) return JSONObject.NULL;
    if (v instanceof BFacets)
    {
      BFacets f = (BFacets)v;
      JSONObject j = new JSONObject();
      for (String k : f.list()) j.put(k, f.gets(k, ""));
      return j;
    }
    if (v instanceof BString) return ((BString)v).getString();
    if (v instanceof BSimple) return v.toString();
    if (v instanceof BComplex) return complex((BComplex)v, false);
    if (v instanceof JSONArray || v instanceof JSONObject || v instanceof Number || v instanceof Boolean) return v;
    return String.valueOf(v);
  }

  /** A complex's name, type and property values; its child components shallow, and only listed at the top.
   *  A device's status is as getStatus() reports it now. */
  private static JSONObject complex(BComplex c, boolean top)
  {
    JSONObject j = new JSONObject().put("name", c.getName() == null ? JSONObject.NULL : c.getName())
      .put("displayName", c.getDisplayName(null)).put("type", c.getType().toString());
    if (c instanceof BComponent)
    {
      BComponent comp = (BComponent)c;
      if (comp instanceof BDevice) ((BDevice)comp).getStatus();
      j.put("ord", comp.getOrdInSession().toString());
      if (comp.getHandle() != null) j.put("handle", comp.getHandle().toString());
    }
    JSONObject slots = new JSONObject();
    JSONArray kids = new JSONArray();
    for (Property p : c.getProperties())
    {
      BValue v = c.get(p);
      if (!(v instanceof BComponent)) slots.put(p.getName(), value(v));
      else if (top) kids.put(complex((BComponent)v, false));
    }
    j.put("slots", slots);
    if (top) j.put("kids", kids);
    return j;
  }
}
