package com.branonor.supervisor.comp;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Shortcut entry made of a target ord, an image ord and a title. Any field left unset keeps the
 * DEFAULT value of its type.
 */
@NiagaraType
	@NiagaraProperties
	({
		@NiagaraProperty(
			name = "target",
			type = "BOrd",
			defaultValue = "BOrd.DEFAULT"
		),
		@NiagaraProperty(
			name = "image",
			type = "BOrd",
			defaultValue = "BOrd.DEFAULT"
		),
		@NiagaraProperty(
			name = "title",
			type = "BString",
			defaultValue = "BString.DEFAULT"
		)
	})
public class BOasShortcutCfg
	extends BComponent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	//////////////////////////////////////////////////////////////////
	// Property "target"
	//////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the {@code target} property.
	 * @see #getTarget
	 * @see #setTarget
	 */
	public static final Property target = newProperty(0, BOrd.DEFAULT, null);
	
	/**
	 * Get the {@code target} property.
	 * @see #target
	 */
	public BOrd getTarget() { return (BOrd)get(target); }
	
	/**
	 * Set the {@code target} property.
	 * @see #target
	 */
	public void setTarget(BOrd v) { set(target, v, null); }

	//////////////////////////////////////////////////////////////////
	// Property "image"
	//////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the {@code image} property.
	 * @see #getImage
	 * @see #setImage
	 */
	public static final Property image = newProperty(0, BOrd.DEFAULT, null);
	
	/**
	 * Get the {@code image} property.
	 * @see #image
	 */
	public BOrd getImage() { return (BOrd)get(image); }
	
	/**
	 * Set the {@code image} property.
	 * @see #image
	 */
	public void setImage(BOrd v) { set(image, v, null); }

	//////////////////////////////////////////////////////////////////
	// Property "title"
	//////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the {@code title} property.
	 * @see #getTitle
	 * @see #setTitle
	 */
	public static final Property title = newProperty(0, BString.DEFAULT, null);
	
	/**
	 * Get the {@code title} property.
	 * @see #title
	 */
	public String getTitle() { return getString(title); }
	
	/**
	 * Set the {@code title} property.
	 * @see #title
	 */
	public void setTitle(String v) { setString(title, v, null); }

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////
	
	@Override
	public Type getType() { return TYPE; }

	/** Instance of {@link Type} for {@link BOasShortcutCfg}. */
	public static final Type TYPE = Sys.loadType(BOasShortcutCfg.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	public BOasShortcutCfg() {};		
	
	// Sets only the target. Image and title stay at BOrd.DEFAULT and BString.DEFAULT.
	public BOasShortcutCfg(BOrd value) 
	{
		super();
		this.setTarget(value);
	}
	  
  // The second argument is the target, not the image, so swapping the two arguments will not raise
  // an error. It only swaps the shortcut's picture and destination.
  public BOasShortcutCfg(BOrd image, BOrd value) 
  {
		super();
		this.setImage(image);
		this.setTarget(value);
	}	
  
  // Same as the two-ord constructor, and also sets the title.
  public BOasShortcutCfg(BOrd image, BOrd value, String title) 
  {
		super();
		this.setImage(image);
		this.setTarget(value);
		this.setTitle(title);		
	}
  
  // Makes the three property slots read-only on this instance when readonly is true. The values
  // are set first so the constructor itself can still assign them.
  public BOasShortcutCfg(BOrd image, BOrd value, String title, boolean readonly)
  {
    super();
    this.setImage(image);
    this.setTarget(value);
    this.setTitle(title);
    // When readonly is false, no flags are changed and the slots stay editable.
    if (readonly) {
      // The class name is needed here because the constructor parameters image and title hide the
      // static Property fields. Target has no such parameter, so it needs no qualifier.
      setFlags(BOasShortcutCfg.image, Flags.READONLY);
      setFlags(target, Flags.READONLY);
      setFlags(BOasShortcutCfg.title, Flags.READONLY);
    }
  }  
}
