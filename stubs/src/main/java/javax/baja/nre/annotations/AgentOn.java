// Stand-in of the Niagara Framework host annotation javax.baja.nre.annotations.AgentOn.
package javax.baja.nre.annotations;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface AgentOn
{
  String[] types();
  String requiredPermissions() default "";
  Preference defaultAgent() default Preference.NORMAL;

  enum Preference { PREFERRED, NORMAL, NOT_PREFERRED }
}
