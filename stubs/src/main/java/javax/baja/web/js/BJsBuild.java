// Stand-in of the Niagara Framework host class javax.baja.web.js.BJsBuild: a module's built script files.
package javax.baja.web.js;

import javax.baja.naming.BOrd;
import javax.baja.sys.BSingleton;

public abstract class BJsBuild extends BSingleton
{
  private final String moduleName;
  private final BOrd[] files;

  protected BJsBuild(String moduleName, BOrd[] files)
  {
    this.moduleName = moduleName;
    this.files = files.clone();
  }

  public String getModuleName() { return moduleName; }
  public BOrd[] getFiles() { return files.clone(); }
}
