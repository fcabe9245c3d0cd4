// Stand-in of the Niagara Framework host class javax.baja.ui.BLabel: only the members this module calls.
package javax.baja.ui;

public class BLabel
{
}
