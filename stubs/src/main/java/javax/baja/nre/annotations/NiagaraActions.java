// Stand-in of the Niagara Framework host annotation javax.baja.nre.annotations.NiagaraActions.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface NiagaraActions
{
  NiagaraAction[] value();
}
