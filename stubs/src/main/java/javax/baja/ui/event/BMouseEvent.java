// Stand-in of the Niagara Framework host class javax.baja.ui.event.BMouseEvent: only the members this module calls.
package javax.baja.ui.event;

/**
 * Carries nothing here; Niagara's mouse event holds position and buttons.
 */
public class BMouseEvent
{
}
