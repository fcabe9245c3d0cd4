// Stand-in of the Niagara Framework host enum javax.baja.rpc.TransportType.
package javax.baja.rpc;

public enum TransportType
{
  box, web
}
