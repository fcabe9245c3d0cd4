// Stand-in of the Niagara Framework host class javax.baja.virtual.BVirtualComponent: a view of a
// remote component; its slots answer the remote component's own.
package javax.baja.virtual;

import javax.baja.sys.BComponent;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BVirtualComponent extends BComponent
{
  private final BComponent target;

  public BVirtualComponent() { this(null); }

  public BVirtualComponent(BComponent target) { this.target = target; }

  public BComponent getTarget() { return target; }
  @Override public boolean isNull() { return target == null; }
  @Override public BValue get(String name) { return target == null ? null : target.get(name); }

  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVirtualComponent.class);
}
