// Stand-in of the Niagara Framework host annotation javax.baja.nre.annotations.Range.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Range
{
  int ordinal() default -1;
  String value();
}
