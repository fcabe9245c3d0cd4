// Stand-in of the Niagara Framework host class javax.baja.sys.Type: only the members this module calls.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.baja.util.BTypeSpec;

public final class Type
{
  private final Class<?> cls;
  private final String moduleName;
  private final String typeName;
  private LinkedHashMap<String, Slot> frozen;

  Type(Class<?> cls, String moduleName, String typeName)
  {
    this.cls = cls;
    this.moduleName = moduleName;
    this.typeName = typeName;
  }

  public Class<?> getTypeClass() { return cls; }
  public String getModuleName() { return moduleName; }
  public String getTypeName() { return typeName; }
  public BTypeSpec getTypeSpec() { return BTypeSpec.make(moduleName, typeName); }
  /**
   * The context is ignored and the bare type name is returned, whereas Niagara's Type looks the
   * display name up in the module's lexicon.
   */
  public String getDisplayName(Context cx) { return typeName; }
  @Override public String toString() { return moduleName + ':' + typeName; }

  public boolean is(Type t) { return t != null && t.cls.isAssignableFrom(cls); }
  public boolean isComponent() { return BComponent.class.isAssignableFrom(cls); }
  public boolean isAbstract() { return Modifier.isAbstract(cls.getModifiers()) || cls.isInterface(); }

  /** A singleton's instance is its public INSTANCE; any other class is made new. */
  public BObject getInstance()
  {
    if (BSingleton.class.isAssignableFrom(cls))
    {
      try { return (BObject)cls.getField("INSTANCE").get(null); }
      catch (ReflectiveOperationException e) { throw new IllegalStateException(this + " is a singleton without a public INSTANCE", e); }
    }
    try
    {
      java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor();
      c.setAccessible(true);
      return (BObject)c.newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      for (Field f : cls.getDeclaredFields())
      {
        if (Modifier.isStatic(f.getModifiers()) && f.getType() == cls && (f.getName().equals("DEFAULT") || f.getName().equals("INSTANCE")))
        {
          try { return (BObject)f.get(null); } catch (IllegalAccessException ignore) {}
        }
      }
      throw new IllegalStateException("Cannot make an instance of " + this, e);
    }
  }

  List<Slot> getFrozenSlots() { return new ArrayList<>(frozen().values()); }

  Slot getFrozenSlot(String name) { return frozen().get(name); }

  /** Names the frozen slots held by the class's own static fields after those fields. */
  static void nameSlots(Class<?> c)
  {
    for (Field f : c.getDeclaredFields())
    {
      if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
      try
      {
        f.setAccessible(true);
        Slot s = (Slot)f.get(null);
        if (s != null && s.name == null && s.owner == c) s.name = f.getName();
      }
      catch (IllegalAccessException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  /** The static Property/Action/Topic fields of the class and its supers, named by field; a subclass field overrides. */
  private synchronized LinkedHashMap<String, Slot> frozen()
  {
    if (frozen != null) return frozen;
    LinkedHashMap<String, Slot> map = new LinkedHashMap<>();
    List<Class<?>> chain = new ArrayList<>();
    for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) chain.add(0, c);
    for (Class<?> c : chain)
    {
      for (Field f : c.getDeclaredFields())
      {
        int m = f.getModifiers();
        if (!Modifier.isStatic(m) || !Slot.class.isAssignableFrom(f.getType())) continue;
        try
        {
          f.setAccessible(true);
          Slot s = (Slot)f.get(null);
          if (s == null || !s.isFrozen()) continue;
          if (s.name == null) s.name = f.getName();
          map.put(s.getName(), s);
        }
        catch (IllegalAccessException e)
        {
          throw new IllegalStateException(e);
        }
      }
    }
    return frozen = map;
  }
}
