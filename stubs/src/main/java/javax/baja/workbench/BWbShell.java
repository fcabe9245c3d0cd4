// Stand-in of the Niagara Framework host class javax.baja.workbench.BWbShell: only the members this module calls.
package javax.baja.workbench;

public class BWbShell
{
}
