// Stand-in of the Niagara Framework host class javax.baja.ui.BLabel: only the members this module calls.
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BHalign;

public class BLabel extends BWidget
{
  private volatile String text;

  /** The image is only drawn, so nothing keeps it. */
  public BLabel(BImage image, String text) { this.text = text; }

  public String getText() { return text; }
  public void setText(String text) { this.text = text; }

  /** The alignment is only drawn, so nothing keeps it. */
  public void setHalign(BHalign halign) {}

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLabel.class);
}
