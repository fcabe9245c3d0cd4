/*
 * Holds one alignment choice as a dynamic enum slot whose range facet offers four ordinals, 0 to
 * 3, tagged center, left, right and fill; the default is ordinal 1, which that range tags left.
 * Its text form is the tag of the current value.
 */
package com.branonor.supervisor.comp;

import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
  name = "alignContent", 
  type = "baja:DynamicEnum", 
  defaultValue = "BDynamicEnum.make(1)", 
  facets = { @Facet(name = "BFacets.RANGE", value = "BEnumRange.make(new int[] {0, 1, 2, 3}, new String[] {\"center\", \"left\", \"right\", \"fill\"})") }
)
public class BButtonAlign extends BStruct {

  public BDynamicEnum getAlignContent()
  {
    return (BDynamicEnum)get(alignContent);
  }

  public void setAlignContent(BDynamicEnum v)
  {
    set(alignContent, v, null);
  }

  // The range lives in the slot facets, not in the default value, so editors that read the facets
  // offer the four tags.
  public static final Property alignContent = newProperty(0, BDynamicEnum.make(1), 
    BFacets.make("range", 
      BEnumRange.make(new int[] {0, 1, 2, 3}, new String[] {"center", "left", "right", "fill"})));

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BButtonAlign.class);
  
  @Override
  public String toString(Context cx) {
      // Shows the value's own tag.
      return getAlignContent().getTag();
  }
}
