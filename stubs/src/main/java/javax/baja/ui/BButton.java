// Stand-in of the Niagara Framework host class javax.baja.ui.BButton: only the members this module calls.
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

public class BButton extends BWidget
{
  public static final Topic actionPerformed = newTopic(0, null);

  private final String text;

  public BButton(String text) { this.text = text; }

  public String getText() { return text; }

  /** The user's click (model only): fires actionPerformed if the button is enabled. */
  public void press() { if (isEnabled()) fire(actionPerformed, null, null); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BButton.class);
}
