// Stand-in of the Niagara Framework host class javax.baja.hx.HxOp: only the members this module calls.
// One write of an Hx view: the target, the path that names the view's elements on the page, the
// page content written so far, and the style sheets and scripts the page head must load.
package javax.baja.hx;

import java.util.ArrayList;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BObject;

public class HxOp
{
  private final String path;
  private final OrdTarget target;
  private final StringBuffer content = new StringBuffer();
  private final List<BOrd> styleSheets = new ArrayList<>();
  private final List<BOrd> javaScripts = new ArrayList<>();

  public HxOp(String path, OrdTarget target)
  {
    this.path = path;
    this.target = target;
  }

  public String getPath() { return path; }
  public BObject get() { return target.get(); }
  public StringBuffer getContent() { return content; }

  public void addStyleSheet(BOrd ord) { if (!styleSheets.contains(ord)) styleSheets.add(ord); }
  public void addJavaScript(BOrd ord) { if (!javaScripts.contains(ord)) javaScripts.add(ord); }
  public BOrd[] getStyleSheets() { return styleSheets.toArray(new BOrd[0]); }
  public BOrd[] getJavaScripts() { return javaScripts.toArray(new BOrd[0]); }
}
