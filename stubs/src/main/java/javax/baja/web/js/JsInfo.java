// Stand-in of the Niagara Framework host class javax.baja.web.js.JsInfo: a view's script and the
// build whose files load before it.
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.Type;

public final class JsInfo
{
  private final BOrd jsOrd;
  private final Type buildType;

  private JsInfo(BOrd jsOrd, Type buildType) { this.jsOrd = jsOrd; this.buildType = buildType; }

  public static JsInfo make(BOrd jsOrd) { return new JsInfo(jsOrd, null); }
  public static JsInfo make(BOrd jsOrd, Type buildType) { return new JsInfo(jsOrd, buildType); }

  public BOrd getJsOrd() { return jsOrd; }
  public Type getBuildType() { return buildType; }

  /** The build singleton, or null. */
  public BJsBuild getBuild() { return buildType == null ? null : (BJsBuild)buildType.getInstance(); }
}
