// Stand-in of the Niagara Framework host class javax.baja.ui.pane.BBorderPane: only the members this module calls.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BBorderPane extends BWidget
{
  public BBorderPane() {}

  public BBorderPane(BWidget content) { setChild("content", content); }

  /** The insets are only drawn, so nothing keeps them. */
  public BBorderPane(BWidget content, double top, double right, double bottom, double left) { this(content); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBorderPane.class);
}
