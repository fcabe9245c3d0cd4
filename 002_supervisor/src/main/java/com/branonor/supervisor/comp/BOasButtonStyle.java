package com.branonor.supervisor.comp;

import com.tridium.json.JSONObject;

import java.util.logging.Logger;

import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BFont;
import javax.baja.gx.BSize;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BIcon;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
    // Default button look: blue background, white text, 170 by 80 size, 4 unit gaps, left
    // alignment.
    @NiagaraProperty(
      name = "background",
      type = "gx:Brush",
      defaultValue = "BBrush.make(\"#0088CE\")"
    ),
    @NiagaraProperty(
      name = "foreground",
      type = "gx:Brush",
      defaultValue = "BBrush.make(\"#FFFFFF\")"
    ),
    @NiagaraProperty(
      name = "font",
      type = "gx:Font",
      defaultValue = "BFont.make(\"Source Sans Pro\", 12.0)"
    ),
    @NiagaraProperty(
      name = "size",
      type = "gx:Size",
      defaultValue = "BSize.make(170, 80)"
    ),
    @NiagaraProperty(
      name = "hGap",
      type = "double",
      defaultValue = "4.0"
    ),
    @NiagaraProperty(
      name = "vGap",
      type = "double",
      defaultValue = "4.0"
    ),
    @NiagaraProperty(
      name = "alignment",
      type = "BButtonAlign",
      defaultValue = "new BButtonAlign()"
    )
})
@NiagaraAction(
    name = "toDefault"
)
public class BOasButtonStyle extends BComponent{

  // $PROPERTIES

    /*+ ------------ BEGIN BAJA AUTO GENERATED PROPERTY CODE ------------ +*/

  // Property "background"

  /**
   * Slot for the {@code background} property.
   * @see #getBackground
   * @see #setBackground
   */
  public static final Property background = newProperty(0, BBrush.make("#0088CE"), null);

  /**
   * Get the {@code background} property.
   * @see #background
   */
  public BBrush getBackground() { return (BBrush)get(background); }

  /**
   * Set the {@code background} property.
   * @see #background
   */
  public void setBackground(BBrush v) { set(background, v, null); }

  //endregion Property "background"

  //region Property "foreground"

  /**
   * Slot for the {@code foreground} property.
   * @see #getForeground
   * @see #setForeground
   */
  public static final Property foreground = newProperty(0, BBrush.make("#FFFFFF"), null);

  /**
   * Get the {@code foreground} property.
   * @see #foreground
   */
  public BBrush getForeground() { return (BBrush)get(foreground); }

  /**
   * Set the {@code foreground} property.
   * @see #foreground
   */
  public void setForeground(BBrush v) { set(foreground, v, null); }

  //endregion Property "foreground"

  //region Property "font"

  /**
   * Slot for the {@code font} property.
   * @see #getFont
   * @see #setFont
   */
  public static final Property font = newProperty(0, BFont.make("Source Sans Pro", 12.0), null);

  /**
   * Get the {@code font} property.
   * @see #font
   */
  public BFont getFont() { return (BFont)get(font); }

  /**
   * Set the {@code font} property.
   * @see #font
   */
  public void setFont(BFont v) { set(font, v, null); }

  //endregion Property "font"

  //region Property "size"

  /**
   * Slot for the {@code size} property.
   * @see #getSize
   * @see #setSize
   */
  public static final Property size = newProperty(0, BSize.make(170.0, 80.0), null);

  /**
   * Get the {@code size} property.
   * @see #size
   */
  public BSize getSize() { return (BSize)get(size); }

  /**
   * Set the {@code size} property.
   * @see #size
   */
  public void setSize(BSize v) { set(size, v, null); }

  //endregion Property "size"

  //region Property "hGap"

  /**
   * Slot for the {@code hGap} property.
   * @see #getHGap
   * @see #setHGap
   */
  public static final Property hGap = newProperty(0, 4.0, null);

  /**
   * Get the {@code hGap} property.
   * @see #hGap
   */
  public double getHGap() { return getDouble(hGap); }

  /**
   * Set the {@code hGap} property.
   * @see #hGap
   */
  public void setHGap(double v) { setDouble(hGap, v, null); }

  //endregion Property "hGap"

  //region Property "vGap"

  /**
   * Slot for the {@code vGap} property.
   * @see #getVGap
   * @see #setVGap
   */
  public static final Property vGap = newProperty(0, 4.0, null);

  /**
   * Get the {@code vGap} property.
   * @see #vGap
   */
  public double getVGap() { return getDouble(vGap); }

  /**
   * Set the {@code vGap} property.
   * @see #vGap
   */
  public void setVGap(double v) { setDouble(vGap, v, null); }

  //endregion Property "vGap"

  //region Property "alignment"

  /**
   * Slot for the {@code alignment} property.
   * @see #getAlignment
   * @see #setAlignment
   */
  public static final Property alignment = newProperty(0, new BButtonAlign(), null);

  /**
   * Get the {@code alignment} property.
   * @see #alignment
   */
  public BButtonAlign getAlignment() { return (BButtonAlign)get(alignment); }

  /**
   * Set the {@code alignment} property.
   * @see #alignment
   */
  public void setAlignment(BButtonAlign v) { set(alignment, v, null); }

  //endregion Property "alignment"

  // $ACTION toDefault
  //region Action "toDefault"

  /**
   * Slot for the {@code toDefault} action.
   * @see #doToDefault()
   */
  public static final Action toDefault = newAction(0, null);

  /**
   * Invoke the {@code toDefault} action.
   * @see #toDefault
   */
  public void toDefault() { invoke(toDefault, null, null); }

  //endregion Action "toDefault"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOasButtonStyle.class);

  //endregion Type

  // $METHODS
    //////////////////////////////////////////////////////////////////
    // Constants
    //////////////////////////////////////////////////////////////////
    /// the shared module logger
    protected static final Logger LOG = Logger.getLogger("oasSupervisorUtils");



  /*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
    @Override
    public BIcon getIcon() {
        return BIcon.std("theme.png");
    }

    // Puts every property back to its slot default; the alignment gets a copy of the slot's struct,
    // so the default itself is never parented or edited.
    public void doToDefault(){
        setBackground(background.getDefaultValue().as(BBrush.class));
        setForeground(foreground.getDefaultValue().as(BBrush.class));
        setFont(font.getDefaultValue().as(BFont.class));
        setSize(size.getDefaultValue().as(BSize.class));
        setHGap(hGap.getDefaultValue().as(BDouble.class).getDouble());
        setVGap(vGap.getDefaultValue().as(BDouble.class).getDouble());
        setAlignment(alignment.getDefaultValue().newCopy().as(BButtonAlign.class));
    }

    // Builds the JSON style; brushes become HTML colours and alignment becomes a flexbox value.
    public JSONObject toJson(){
      JSONObject buttonStyle = new JSONObject();
      buttonStyle.put("background", convertBrushToHtml(getBackground()));
      buttonStyle.put("foreground", convertBrushToHtml(getForeground()));
      buttonStyle.put("font", getFont().toString(Context.NULL));
      buttonStyle.put("size", getSize().toString(Context.NULL));
      buttonStyle.put("vGap", getVGap());
      buttonStyle.put("hGap", getHGap());

      // Ordinal 0 gives center, 1 flex-start, 2 flex-end, 3 stretch; any other value falls back to
      // flex-start, the same as left.
      switch(getAlignment().getAlignContent().getOrdinal()){
        case 0:
          buttonStyle.put("alignment", "center");
        break;
        case 1:
          buttonStyle.put("alignment", "flex-start");
        break;
        case 2:
          buttonStyle.put("alignment", "flex-end");
        break;
        case 3:
          buttonStyle.put("alignment", "stretch");
        break;
        default:
          buttonStyle.put("alignment", "flex-start");
      }
      return buttonStyle;
    }

    // Only solid brushes are converted, for example "#0088CE" with its alpha; any other paint logs
    // a warning and returns the null colour's string.
    private String convertBrushToHtml(BBrush brush){
      BBrush.Paint paint = brush.getPaint();
        if(paint instanceof BBrush.Solid){
            BColor bajaColor = ((BBrush.Solid)paint).getColor();
            return bajaColor.toHtmlStringWithAlpha();
        }else{
            LOG.warning("Warning: Currently only color with alpha is supported"); 
        }
      return BColor.NULL.toHtmlStringWithAlpha();
    }
} // end BOasButtonStyle()
