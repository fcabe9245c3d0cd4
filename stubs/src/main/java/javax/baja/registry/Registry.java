// Stand-in of the Niagara Framework host registry: the modules and types named by every
// META-INF/module.xml on the class path, and the agents their @NiagaraType annotations declare.
// Host classes of the stand-in that no module.xml lists are named by their package.
package javax.baja.registry;

import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.agent.AgentInfo;
import javax.baja.agent.AgentList;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Version;
import javax.baja.security.BPermissions;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Type;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Registry
{
  private static final String[][] HOST_MODULES = {
    { "com.tridium.nd", "niagaraDriver" }, { "com.tridium.kitControl", "kitControl" },
    { "com.tridium.webChart", "webChart" }, { "com.tridium.history", "history" },
    { "com.tridium.provisioningNiagara", "provisioningNiagara" }, { "com.tridium.program", "program" },
    { "com.tridium.web", "web" }, { "com.tridium.workbench", "workbench" }, { "com.tridium.ui", "bajaui" },
    { "com.tridium.platform", "platform" }, { "com.tridium.email", "email" },
    { "javax.baja.workbench", "workbench" }, { "javax.baja.ui", "bajaui" }, { "javax.baja.web", "web" },
    { "javax.baja.alarm", "alarm" }, { "javax.baja.driver", "driver" }, { "javax.baja.history", "history" },
    { "javax.baja.gx", "gx" }, { "javax.baja.hx", "hx" }, { "javax.baja.email", "email" },
    { "javax.baja.platform", "platform" }, { "javax.baja", "baja" } };

  private final List<ModuleInfo> modules = new ArrayList<>();
  private final Map<String, String> classBySpec = new LinkedHashMap<>();
  private final Map<String, String> specByClass = new LinkedHashMap<>();

  public Registry()
  {
    try
    {
      Enumeration<URL> urls = Registry.class.getClassLoader().getResources("META-INF/module.xml");
      while (urls.hasMoreElements()) read(urls.nextElement());
    }
    catch (Exception e)
    {
      throw new IllegalStateException("cannot read module.xml", e);
    }
  }

  private void read(URL url) throws Exception
  {
    String base = url.toString().substring(0, url.toString().length() - "META-INF/module.xml".length());
    try (InputStream in = url.openStream())
    {
      NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("module");
      for (int i = 0; i < list.getLength(); i++)
      {
        Element m = (Element)list.item(i);
        String name = m.getAttribute("name");
        modules.add(new ModuleInfo(name, m.getAttribute("part"), m.getAttribute("vendor"),
          Version.make(m.getAttribute("vendorVersion")), base + m.getAttribute("root")));
        NodeList types = m.getElementsByTagName("type");
        for (int j = 0; j < types.getLength(); j++)
        {
          Element t = (Element)types.item(j);
          String spec = name + ':' + t.getAttribute("name");
          classBySpec.put(spec, t.getAttribute("class"));
          specByClass.put(t.getAttribute("class"), spec);
        }
      }
    }
  }

  public ModuleInfo[] getModules() { return modules.toArray(new ModuleInfo[0]); }

  public ModuleInfo[] getModules(String name)
  {
    return modules.stream().filter(m -> m.getModuleName().equals(name)).toArray(ModuleInfo[]::new);
  }

  /** The URL of a file of a module (any of its parts), or null. */
  public URL getModuleFile(String moduleName, String path)
  {
    for (ModuleInfo m : getModules(moduleName))
    {
      try
      {
        URL u = new URL(m.base + path);
        try (InputStream in = u.openStream()) { return u; }
      }
      catch (Exception ignore) {}
    }
    return null;
  }

  public String getTypeSpec(Class<?> cls)
  {
    String spec = specByClass.get(cls.getName());
    if (spec != null) return spec;
    String module = null;
    for (String[] hm : HOST_MODULES) if (cls.getName().startsWith(hm[0] + '.')) { module = hm[1]; break; }
    if (module == null) throw new IllegalStateException(cls.getName() + " is in no module.xml");
    String name = cls.getName().substring(cls.getName().lastIndexOf('.') + 1).replace('$', '.');
    return module + ':' + (name.startsWith("B") ? name.substring(1) : name);
  }

  public Class<?> getTypeClass(String spec)
  {
    String cls = classBySpec.get(spec);
    try
    {
      if (cls != null) return Class.forName(cls);
      for (String[] hm : HOST_MODULES)
      {
        if (!spec.startsWith(hm[1] + ':')) continue;
        String simple = "B" + spec.substring(hm[1].length() + 1);
        for (String[] pkg : HOST_MODULES)
        {
          if (!pkg[1].equals(hm[1])) continue;
          for (String sub : new String[] { "", ".sys", ".util", ".naming", ".status", ".security", ".user", ".file", ".ext", ".ping", ".virtual" })
          {
            try { return Class.forName(pkg[0] + sub + '.' + simple); } catch (ClassNotFoundException ignore) {}
          }
        }
      }
    }
    catch (ClassNotFoundException e)
    {
      throw new IllegalStateException(e);
    }
    return null;
  }

  /** Agents on the type or its supertypes: preferred first, then normal, then not preferred; filtered by permissions. */
  public AgentList getAgents(Type type, BObject target, Context cx)
  {
    List<AgentInfo> preferred = new ArrayList<>(), normal = new ArrayList<>(), last = new ArrayList<>();
    for (Map.Entry<String, String> e : classBySpec.entrySet())
    {
      Class<?> agent;
      try { agent = Class.forName(e.getValue(), false, Registry.class.getClassLoader()); }
      catch (ClassNotFoundException ex) { continue; }
      NiagaraType nt = agent.getAnnotation(NiagaraType.class);
      if (nt == null || nt.agent().length == 0 || Modifier.isAbstract(agent.getModifiers())) continue;
      for (AgentOn on : nt.agent())
      {
        if (!appliesTo(on, type)) continue;
        if (cx != null && cx.getUser() != null && target instanceof javax.baja.sys.BComponent
          && !((javax.baja.sys.BComponent)target).getPermissions(cx).includes(BPermissions.make(on.requiredPermissions())))
          continue;
        AgentInfo info = new AgentInfo(e.getKey());
        (on.defaultAgent() == AgentOn.Preference.PREFERRED ? preferred : on.defaultAgent() == AgentOn.Preference.NOT_PREFERRED ? last : normal).add(info);
      }
    }
    List<AgentInfo> all = new ArrayList<>(preferred);
    all.addAll(normal);
    all.addAll(last);
    return new AgentList(all);
  }

  private boolean appliesTo(AgentOn on, Type type)
  {
    for (String spec : on.types())
    {
      Class<?> cls = getTypeClass(spec);
      if (cls != null && cls.isAssignableFrom(type.getTypeClass())) return true;
    }
    return false;
  }
}
