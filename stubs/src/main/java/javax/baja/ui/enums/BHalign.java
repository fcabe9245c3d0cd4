// Stand-in of the Niagara Framework host class javax.baja.ui.enums.BHalign: only the members this module calls.
package javax.baja.ui.enums;

public class BHalign
{
}
