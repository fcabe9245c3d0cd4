// Stand-in of the Niagara Framework host annotation javax.baja.nre.annotations.NiagaraEnum.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface NiagaraEnum
{
  Range[] range();
  String defaultValue() default "";
}
