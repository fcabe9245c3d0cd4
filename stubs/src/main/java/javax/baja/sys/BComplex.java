// Stand-in of the Niagara Framework host class javax.baja.sys.BComplex: only the members this module calls.
// Frozen slots come from the class's static Property/Action fields (named by the field); dynamic
// slots are kept per instance. Values are stored by slot name.
package javax.baja.sys;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.naming.SlotPath;

public abstract class BComplex extends BValue
{
////////////////////////////////////////////////////////////////
// Slot definitions
////////////////////////////////////////////////////////////////

  protected static Property newProperty(int flags, BValue def, BFacets facets) { return new Property(null, flags, def, facets, true); }
  protected static Property newProperty(int flags, BValue def) { return newProperty(flags, def, null); }
  protected static Property newProperty(int flags, boolean def, BFacets facets) { return newProperty(flags, BBoolean.make(def), facets); }
  protected static Property newProperty(int flags, int def, BFacets facets) { return newProperty(flags, BInteger.make(def), facets); }
  protected static Property newProperty(int flags, long def, BFacets facets) { return newProperty(flags, BLong.make(def), facets); }
  protected static Property newProperty(int flags, double def, BFacets facets) { return newProperty(flags, BDouble.make(def), facets); }
  protected static Property newProperty(int flags, String def, BFacets facets) { return newProperty(flags, BString.make(def), facets); }
  protected static Action newAction(int flags, BFacets facets) { return new Action(null, flags, null, facets); }
  protected static Action newAction(int flags, BValue paramDef, BFacets facets) { return new Action(null, flags, paramDef, facets); }
  protected static Topic newTopic(int flags, BFacets facets) { return new Topic(null, flags, facets); }

////////////////////////////////////////////////////////////////
// Instance slots
////////////////////////////////////////////////////////////////

  private Map<String, BValue> values;
  private final LinkedHashMap<String, Slot> dynamicSlots = new LinkedHashMap<>();
  private final Map<String, Integer> slotFlags = new LinkedHashMap<>();
  BComplex parent;
  Property propertyInParent;

  /** Lazily copies the frozen defaults, so class initialisation order never matters. */
  synchronized Map<String, BValue> values()
  {
    if (values == null)
    {
      values = new LinkedHashMap<>();
      for (Slot s : getType().getFrozenSlots())
      {
        if (s instanceof Property)
        {
          BValue v = ((Property)s).getDefaultValue().newCopy();
          values.put(s.getName(), v);
          if (v instanceof BComplex) ((BComplex)v).setParent(this, (Property)s);
        }
      }
    }
    return values;
  }

  void setParent(BComplex parent, Property prop)
  {
    this.parent = parent;
    this.propertyInParent = prop;
  }

  public BComplex getParent() { return parent; }
  public Property getPropertyInParent() { return propertyInParent; }
  public String getName() { return propertyInParent == null ? null : propertyInParent.getName(); }

  public String getDisplayName(Context cx)
  {
    String name = getName();
    return name == null ? getType().getTypeName() : SlotPath.unescape(name);
  }

  public String getDisplayName(Slot slot, Context cx) { return SlotPath.unescape(slot.getName()); }

  public Slot getSlot(String name)
  {
    Slot s = getType().getFrozenSlot(name);
    if (s != null) return s;
    synchronized (this) { return dynamicSlots.get(name); }
  }

  public Property getProperty(String name)
  {
    Slot s = getSlot(name);
    return s instanceof Property ? (Property)s : null;
  }

  public Action getAction(String name)
  {
    Slot s = getSlot(name);
    return s instanceof Action ? (Action)s : null;
  }

  public Slot[] getSlots()
  {
    List<Slot> all = new ArrayList<>(getType().getFrozenSlots());
    synchronized (this) { all.addAll(dynamicSlots.values()); }
    return all.toArray(new Slot[0]);
  }

  public Property[] getProperties()
  {
    List<Property> list = new ArrayList<>();
    for (Slot s : getSlots()) if (s instanceof Property) list.add((Property)s);
    return list.toArray(new Property[0]);
  }

  public Property[] getDynamicPropertiesArray()
  {
    List<Property> list = new ArrayList<>();
    for (Slot s : getSlots()) if (s instanceof Property && !s.isFrozen()) list.add((Property)s);
    return list.toArray(new Property[0]);
  }

  @SuppressWarnings("unchecked")
  public <T> T[] getChildren(Class<T> cls)
  {
    List<T> list = new ArrayList<>();
    for (Property p : getProperties())
    {
      BValue v = get(p);
      if (cls.isInstance(v)) list.add((T)v);
    }
    return list.toArray((T[])Array.newInstance(cls, list.size()));
  }

  public int getFlags(Slot slot)
  {
    synchronized (this)
    {
      Integer f = slotFlags.get(slot.getName());
      return f == null ? slot.getDefaultFlags() : f;
    }
  }

  public void setFlags(Slot slot, int flags) { setFlags(slot, flags, null); }

  /**
   * The stub only stores the flags by slot name and notifies no one. In Niagara, a flag change on
   * a component also calls its flagsChanged callback.
   */
  public void setFlags(Slot slot, int flags, Context cx)
  {
    synchronized (this) { slotFlags.put(slot.getName(), flags); }
  }


////////////////////////////////////////////////////////////////
// Get / set
////////////////////////////////////////////////////////////////

  public BValue get(Property prop) { return get(prop.getName()); }

  public BValue get(String name)
  {
    synchronized (this) { return values().get(name); }
  }

  public void set(Property prop, BValue value) { set(prop, value, null); }

  public void set(String name, BValue value) { set(name, value, null); }

  public void set(String name, BValue value, Context cx)
  {
    Property p = getProperty(name);
    if (p == null) throw new IllegalArgumentException("No property " + name + " on " + getType());
    set(p, value, cx);
  }

  public void set(Property prop, BValue value, Context cx)
  {
    if (getSlot(prop.getName()) == null) throw new IllegalArgumentException("No property " + prop + " on " + getType());
    if (value instanceof BComplex)
    {
      BComplex c = (BComplex)value;
      if (c.parent != null && c.parent != this) value = c = (BComplex)c.newCopy();
      c.setParent(this, getProperty(prop.getName()));
    }
    BValue old;
    synchronized (this)
    {
      old = values().get(prop.getName());
      if (old instanceof BSimple && old.equals(value)) return; // an equal simple changes nothing
      values().put(prop.getName(), value);
    }
    if (old instanceof BComplex && old != value) ((BComplex)old).unmount();
    if (value instanceof BComponent) ((BComponent)value).mount();
    fireChanged(getProperty(prop.getName()), cx);
  }

  /** A change of a struct's property is a change of the struct's own property in its parent. */
  void fireChanged(Property prop, Context cx)
  {
    if (parent != null && propertyInParent != null) parent.fireChanged(propertyInParent, cx);
  }

  void unmount() {}

  public boolean getBoolean(Property p) { return ((BBoolean)get(p)).getBoolean(); }
  public int getInt(Property p) { return ((BNumber)get(p)).getInt(); }
  public long getLong(Property p) { return ((BNumber)get(p)).getLong(); }
  public double getDouble(Property p) { return ((BNumber)get(p)).getDouble(); }
  public String getString(Property p) { return ((BString)get(p)).getString(); }

  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }
  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }
  public void setDouble(Property p, double v, Context cx) { set(p, BDouble.make(v), cx); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }

  public void setBoolean(Property p, boolean v) { setBoolean(p, v, null); }
  public void setInt(Property p, int v) { setInt(p, v, null); }
  public void setDouble(Property p, double v) { setDouble(p, v, null); }
  public void setString(Property p, String v) { setString(p, v, null); }

////////////////////////////////////////////////////////////////
// Dynamic slots (used by BComponent and BVector)
////////////////////////////////////////////////////////////////

  public Property add(String name, BValue value) { return add(name, value, 0, null, null); }

  public Property add(String name, BValue value, int flags) { return add(name, value, flags, null, null); }

  public Property add(String name, BValue value, int flags, BFacets facets, Context cx)
  {
    Property prop;
    synchronized (this)
    {
      if (name == null) name = "unnamed?";
      if (name.endsWith("?")) name = uniqueName(name.substring(0, name.length() - 1));
      else if (getSlot(name) != null) throw new DuplicateSlotException(name);
      else SlotPath.verifyValidName(name);
      if (value instanceof BComplex && ((BComplex)value).parent != null)
        throw new IllegalArgumentException(name + ": value already has a parent");
      checkAdd(name, value);
      prop = new Property(name, flags, value, facets, false);
      dynamicSlots.put(name, prop);
      values().put(name, value);
      if (value instanceof BComplex) ((BComplex)value).setParent(this, prop);
    }
    if (value instanceof BComponent) ((BComponent)value).mount();
    fireAdded(prop, cx);
    return prop;
  }

  void checkAdd(String name, BValue value) {}

  void fireAdded(Property prop, Context cx) {}

  private String uniqueName(String base)
  {
    if (base.isEmpty()) base = "unnamed";
    if (getSlot(base) == null) return base;
    for (int i = 1; ; i++) if (getSlot(base + i) == null) return base + i;
  }

  public void remove(String name) { remove(getProperty(name), null); }

  public void remove(Property prop) { remove(prop, null); }

  public void remove(BComplex child) { remove(child.getPropertyInParent(), null); }

  public void remove(Property prop, Context cx)
  {
    if (prop == null) throw new IllegalArgumentException("No such slot");
    if (prop.isFrozen()) throw new IllegalArgumentException("Cannot remove frozen slot " + prop);
    BValue old;
    synchronized (this)
    {
      if (dynamicSlots.remove(prop.getName()) == null) throw new IllegalArgumentException("No such slot " + prop);
      old = values().remove(prop.getName());
      slotFlags.remove(prop.getName());
    }
    if (old instanceof BComplex)
    {
      ((BComplex)old).unmount();
      ((BComplex)old).setParent(null, null);
    }
    fireRemoved(prop, old, cx);
  }

  void fireRemoved(Property prop, BValue old, Context cx) {}

  public void removeAll() { removeAll(null); }

  public void removeAll(Context cx)
  {
    for (Property p : getDynamicPropertiesArray()) remove(p, cx);
  }

  public void rename(Property prop, String newName) { rename(prop, newName, null); }

  /**
   * The stub only rekeys the slot and its value. It does not check the new name for validity or
   * for a clash, and it fires no renamed callback or event. Niagara validates the new name and
   * notifies the component of the rename.
   */
  public void rename(Property prop, String newName, Context cx)
  {
    synchronized (this)
    {
      LinkedHashMap<String, Slot> copy = new LinkedHashMap<>();
      LinkedHashMap<String, BValue> vals = new LinkedHashMap<>();
      for (Map.Entry<String, Slot> e : dynamicSlots.entrySet())
      {
        if (e.getKey().equals(prop.getName())) { e.getValue().name = newName; copy.put(newName, e.getValue()); }
        else copy.put(e.getKey(), e.getValue());
      }
      for (Map.Entry<String, BValue> e : values().entrySet())
        vals.put(e.getKey().equals(prop.getName()) ? newName : e.getKey(), e.getValue());
      dynamicSlots.clear(); dynamicSlots.putAll(copy);
      values.clear(); values.putAll(vals);
    }
  }

////////////////////////////////////////////////////////////////
// Copy
////////////////////////////////////////////////////////////////

  @Override
  public BValue newCopy()
  {
    BComplex copy = (BComplex)getType().getInstance();
    for (Slot s : getSlots())
    {
      if (!(s instanceof Property)) continue;
      BValue v = get(s.getName()).newCopy();
      if (s.isFrozen()) copy.set(s.getName(), v);
      else copy.add(s.getName(), v, getFlags(s), s.getFacets(), null);
      if (s.isFrozen() && getFlags(s) != s.getDefaultFlags()) copy.setFlags(s, getFlags(s));
    }
    return copy;
  }

  @Override
  public String toString(Context cx)
  {
    StringBuilder sb = new StringBuilder("{");
    for (Property p : getProperties())
    {
      if (sb.length() > 1) sb.append(',');
      sb.append(p.getName()).append('=').append(get(p).toString(cx));
    }
    return sb.append('}').toString();
  }

  @Override
  public boolean equivalent(Object o)
  {
    if (!(o instanceof BComplex) || ((BComplex)o).getType() != getType()) return false;
    BComplex c = (BComplex)o;
    Property[] mine = getProperties();
    if (mine.length != c.getProperties().length) return false;
    for (Property p : mine)
    {
      BValue other = c.get(p.getName());
      if (other == null || !get(p).equivalent(other)) return false;
    }
    return true;
  }
}
