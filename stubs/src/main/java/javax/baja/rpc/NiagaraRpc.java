// Stand-in of the Niagara Framework host annotation javax.baja.rpc.NiagaraRpc.
package javax.baja.rpc;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NiagaraRpc
{
  String permissions() default "";
  Transport[] transports() default {};
}
