// Stand-in of the Niagara Framework host class javax.baja.ui.list.ListModel: only the members this module calls.
package javax.baja.ui.list;

public class ListModel
{
}
