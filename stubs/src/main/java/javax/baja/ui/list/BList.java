// Stand-in of the Niagara Framework host class javax.baja.ui.list.BList: only the members this module calls.
package javax.baja.ui.list;

public class BList
{
}
