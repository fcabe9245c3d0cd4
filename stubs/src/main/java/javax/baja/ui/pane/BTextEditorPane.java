// Stand-in of the Niagara Framework host class javax.baja.ui.pane.BTextEditorPane: only the members this module calls.
package javax.baja.ui.pane;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BTextEditorPane extends BWidget
{
  private volatile String text;

  /** Rows, columns and editable only concern drawing and typing, so nothing keeps them. */
  public BTextEditorPane(String text, int rows, int columns, boolean editable) { this.text = text; }

  public String getText() { return text; }
  public void setText(String text) { this.text = text; }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTextEditorPane.class);
}
