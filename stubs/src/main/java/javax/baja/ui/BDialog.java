// Stand-in of the Niagara Framework host class javax.baja.ui.BDialog: only the members this module calls.
package javax.baja.ui;

public class BDialog
{
}
