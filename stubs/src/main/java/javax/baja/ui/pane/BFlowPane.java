// Stand-in of the Niagara Framework host class javax.baja.ui.pane.BFlowPane: only the members this module calls.
package javax.baja.ui.pane;

public class BFlowPane
{
}
