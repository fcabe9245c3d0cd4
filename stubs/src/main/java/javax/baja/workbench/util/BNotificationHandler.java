// Stand-in of the Niagara Framework host class javax.baja.workbench.util.BNotificationHandler: only the members this module calls.
package javax.baja.workbench.util;

public class BNotificationHandler
{
}
