// Stand-in of the Niagara Framework host annotation javax.baja.nre.annotations.NiagaraProperties.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface NiagaraProperties
{
  NiagaraProperty[] value();
}
