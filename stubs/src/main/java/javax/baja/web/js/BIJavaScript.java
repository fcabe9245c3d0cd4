// Stand-in of the Niagara Framework host interface javax.baja.web.js.BIJavaScript: an agent whose view is a script.
package javax.baja.web.js;

import javax.baja.agent.BIAgent;
import javax.baja.sys.Context;

public interface BIJavaScript extends BIAgent
{
  JsInfo getJsInfo(Context cx);
}
