// Stand-in of the Niagara Framework host class javax.baja.file.BajaFileUtil: only the members this module calls.
package javax.baja.file;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class BajaFileUtil
{
  private BajaFileUtil() {}

  public static String readString(BIFile file) throws IOException { return new String(file.read(), StandardCharsets.UTF_8); }
}
