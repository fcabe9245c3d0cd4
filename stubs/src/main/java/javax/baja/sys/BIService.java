// Stand-in of the Niagara Framework host interface javax.baja.sys.BIService: only the members this module calls.
package javax.baja.sys;

public interface BIService
{
  Type[] getServiceTypes();
  void serviceStarted() throws Exception;
  void serviceStopped() throws Exception;
}
