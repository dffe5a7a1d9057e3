// Stand-in for top.defaults.drawabletoolbox.DrawableBuilder (drawable builder library, not on Maven Central): builds a GradientDrawable, wrapped in a RippleDrawable when ripple is on.
package top.defaults.drawabletoolbox;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;

/**
 * Chained setters record shape, fill, corner radius, stroke and dash settings; build applies them
 * in one pass, adding the stroke only for a positive width and giving the ripple no mask.
 */
public class DrawableBuilder {
  private int shape = GradientDrawable.RECTANGLE;
  private int strokeWidth;
  private int strokeColor;
  private int solidColor;
  private int cornerRadius;
  private boolean ripple;
  private int rippleColor = 0x1F000000;
  private int dashWidth;
  private int dashGap;

  public DrawableBuilder rectangle() {
    shape = GradientDrawable.RECTANGLE;
    return this;
  }

  public DrawableBuilder oval() {
    shape = GradientDrawable.OVAL;
    return this;
  }

  public DrawableBuilder strokeWidth(int width) {
    strokeWidth = width;
    return this;
  }

  public DrawableBuilder strokeColor(int color) {
    strokeColor = color;
    return this;
  }

  public DrawableBuilder solidColor(int color) {
    solidColor = color;
    return this;
  }

  public DrawableBuilder cornerRadius(int radius) {
    cornerRadius = radius;
    return this;
  }

  public DrawableBuilder dashWidth(int width) {
    dashWidth = width;
    return this;
  }

  public DrawableBuilder dashGap(int gap) {
    dashGap = gap;
    return this;
  }

  public DrawableBuilder ripple(boolean ripple) {
    this.ripple = ripple;
    return this;
  }

  public DrawableBuilder rippleColor(int color) {
    rippleColor = color;
    return this;
  }

  public Drawable build() {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(shape);
    drawable.setColor(solidColor);
    drawable.setCornerRadius(cornerRadius);
    if (strokeWidth > 0) {
      drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
    }
    if (ripple) {
      return new RippleDrawable(ColorStateList.valueOf(rippleColor), drawable, null);
    }
    return drawable;
  }
}
