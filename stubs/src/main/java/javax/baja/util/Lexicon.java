// Stand-in of the Niagara Framework host class javax.baja.util.Lexicon: a module's
// {@code <module>.lexicon} file (properties format) read from the module's parts.
package javax.baja.util;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.baja.sys.Sys;

public class Lexicon
{
  private final Properties props = new Properties();

  private Lexicon(String module)
  {
    URL url = Sys.getRegistry().getModuleFile(module, module + ".lexicon");
    if (url == null) return;
    try (InputStream in = url.openStream())
    {
      props.load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
    catch (Exception e)
    {
      throw new IllegalStateException("cannot read lexicon of " + module, e);
    }
  }

  public static Lexicon make(String module) { return new Lexicon(module); }

  public static Lexicon make(Class<?> cls) { return make(Sys.loadType(cls).getModuleName()); }

  /** The text, or null when the key is missing. */
  public String get(String key) { return props.getProperty(key); }

  public String get(String key, String def) { return props.getProperty(key, def); }

  /** The text, or the key itself when it is missing. */
  public String getText(String key) { return props.getProperty(key, key); }
}
