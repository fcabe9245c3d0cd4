// Stand-in of the Niagara Framework host annotation javax.baja.rpc.Transport.
package javax.baja.rpc;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Transport
{
  TransportType type();
}
