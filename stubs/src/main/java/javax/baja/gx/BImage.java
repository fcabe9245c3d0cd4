// Stand-in of the Niagara Framework host class javax.baja.gx.BImage: only the members this module calls.
package javax.baja.gx;

public class BImage
{
}
