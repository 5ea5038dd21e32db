/*
 * Paints a text label with an optional start icon over a background that switches between two
 * GradientDrawables, one for the normal state and one for the pressed or disabled state. The
 * constructor reads the XML attributes, turns the icon into a tinted bitmap through loadDrawable,
 * sets up the paint and colors, and wraps both drawables in a StateListDrawable. onMeasure sizes
 * the view to its content unless the size is exact, onDraw places text and icon by the text
 * alignment, and onSizeChanged reapplies a height-based corner radius. textWidth and textHeight
 * are recomputed in both onMeasure and onDraw.
 */
package app.ixsavex.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.ixsavex.R;

public final class SMButton extends View {

  public GradientDrawable btnColorDrawable = new GradientDrawable();

  public GradientDrawable btnColorPressedDrawable = new GradientDrawable();

  public float cornerRadius;

  /**
   * Used only while cornerRadius is not positive: the radius becomes the view height times this
   * value, rounded, so a height of 48 with 0.5 gives 24.
   */
  public float cornerRadiusFraction;

  public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

  public int textColor = Color.BLACK;

  /**
   * The default of 14 scaled pixels is floored to whole pixels, so a scaledDensity of 2.625 gives
   * 36.75, which becomes 36.
   */
  public float textSize =
      (float) Math.floor((double) Resources.getSystem().getDisplayMetrics().scaledDensity * 14.0F);

  public float textHeight;

  public float textWidth;

  public String text = "";

  /**
   * Stays null when there is no icon, and onDraw then skips the icon.
   */
  public Bitmap bitmap;

  public Paint bitmapPaint = new Paint();

  public int iconPadding;

  public int iconHeight;

  public int iconWidth;

  public int buttonColor;

  public int buttonPressedColor;

  public SMButton(@NonNull Context context,
      @Nullable final AttributeSet attrs) {
    super(context, attrs);

    final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SMButton);
    int fontId;
    int iconResId;
    int iconColor;

    // An absent color leaves 0, which is fully transparent.
    buttonColor = typedArray.getColor(R.styleable.SMButton_smButtonColor, buttonColor);
    // The pressed color falls back to the resolved normal color, so a button with no pressed color
    // looks the same when pressed.
    buttonPressedColor = typedArray.getColor(R.styleable.SMButton_smButtonPressedColor, buttonColor);
    cornerRadius = typedArray.getDimension(R.styleable.SMButton_smCornerRadius, cornerRadius);
    cornerRadiusFraction = typedArray.getFloat(R.styleable.SMButton_smCornerRadiusFraction, cornerRadiusFraction);

    iconHeight = typedArray.getDimensionPixelSize(R.styleable.SMButton_smIconHeight, iconHeight);
    iconWidth = typedArray.getDimensionPixelSize(R.styleable.SMButton_smIconWidth, iconWidth);
    iconPadding = typedArray.getDimensionPixelSize(R.styleable.SMButton_android_drawablePadding, iconPadding);
    iconColor = typedArray.getColor(R.styleable.SMButton_smIconColor, Color.TRANSPARENT);

    text = typedArray.getString(R.styleable.SMButton_android_text);
    if (text == null) text = "";

    textColor = typedArray.getColor(R.styleable.SMButton_android_textColor, textColor);
    textSize = typedArray.getDimension(R.styleable.SMButton_android_textSize, textSize);

    // -1 marks "no drawableStart"; it is checked after recycle so the icon loads only when the
    // attribute was given.
    iconResId = typedArray.getResourceId(R.styleable.SMButton_android_drawableStart, -1);
    fontId = typedArray.getResourceId(R.styleable.SMButton_android_fontFamily, R.font.avenir_medium);
    if (fontId > 0)
      textPaint.setTypeface(ResourcesCompat.getFont(getContext(), fontId));

    typedArray.recycle();

    // Runs after the icon size attributes are read, so an icon size of 0 from XML falls back to
    // the drawable's intrinsic size.
    if (iconResId != -1) loadDrawable(iconResId, iconColor);

    // paint settings
    textPaint.setStyle(Paint.Style.FILL);
    textPaint.setTextSize(textSize);

    setTextColor(textColor);
    setButtonColor(buttonColor);
    setButtonPressedColor(buttonPressedColor);

    // set background drawable as state list
    final StateListDrawable d = new StateListDrawable();
    // StateListDrawable uses the first matching entry, so the wildcard must stay last or it would
    // hide the pressed and disabled entries; a disabled button reuses the pressed drawable.
    d.addState(new int[] { android.R.attr.state_pressed }, btnColorPressedDrawable);
    d.addState(new int[] { -android.R.attr.state_enabled }, btnColorPressedDrawable);
    d.addState(StateSet.WILD_CARD, btnColorDrawable);
    setBackground(d);
  }

  /**
   * Turns a drawable resource into a bitmap of iconWidth by iconHeight and sets a SRC_ATOP tint
   * for drawing it; a missing drawable clears the bitmap.
   */
  public final void loadDrawable(@DrawableRes int res, @ColorInt int color) {
    Drawable d = ContextCompat.getDrawable(getContext(), res);
    Bitmap bm;
    int w, h;

    if (d != null) {
      // an unset icon size falls back to the drawable's intrinsic size
      iconWidth = iconWidth == 0 ? d.getIntrinsicWidth() : iconWidth;
      iconHeight = iconHeight == 0 ? d.getIntrinsicHeight() : iconHeight;
      w = iconWidth;
      h = iconHeight;

      // A bitmap drawable that is already the target size is used as is, without copying.
      if (d instanceof BitmapDrawable
        && w == ((BitmapDrawable) d).getIntrinsicWidth()
        && h == ((BitmapDrawable) d).getIntrinsicHeight()) {
        bm = ((BitmapDrawable) d).getBitmap();

      } else if (d instanceof BitmapDrawable) {
        bm = Bitmap.createScaledBitmap(((BitmapDrawable) d).getBitmap(), w, h, true);

      } else {
        // Other drawables are drawn into a new ARGB bitmap, and their old bounds are put back
        // afterwards.
        int left = d.getBounds().left;
        int top = d.getBounds().top;
        int right = d.getBounds().right;
        int bottom = d.getBounds().bottom;

        bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(bm));
        d.setBounds(left, top, right, bottom);
      }
    } else bm = null;

    bitmap = bm;
    // SRC_ATOP paints the color only over the icon's opaque pixels; Color.TRANSPARENT leaves the
    // icon unchanged.
    bitmapPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
  }

  /**
   * A positive absolute radius wins over the fraction; if both are zero, neither drawable is
   * changed and each keeps its earlier radius.
   */
  public final void updateCornerRadius() {
    int radius;

    if (this.cornerRadius > 0) {
      btnColorDrawable.setCornerRadius(this.cornerRadius);
      btnColorPressedDrawable.setCornerRadius(this.cornerRadius);

    } else {
      if (cornerRadiusFraction > 0) {
        float scaledRadius = getHeight() * cornerRadiusFraction;
        if (Float.isNaN(scaledRadius)) {
          throw new IllegalArgumentException("Cannot round NaN value.");
        }
        radius = Math.round(scaledRadius);

        btnColorDrawable.setCornerRadius(radius);
        btnColorPressedDrawable.setCornerRadius(radius);
      }
    }
  }

  public GradientDrawable getBtnColorDrawable() {
    return btnColorDrawable;
  }

  public GradientDrawable getBtnColorPressedDrawable() {
    return btnColorPressedDrawable;
  }

  public String getText() {
    return text;
  }

  @Override
  public void onDraw(@NonNull Canvas canvas) {
    // The start-aligned default leaves room for the icon, using iconWidth even when no bitmap is
    // loaded.
    float x = getPaddingStart() + iconWidth + iconPadding;
    float y;
    Paint.FontMetrics fontMetrics;

    textWidth = textPaint.measureText(text);
    fontMetrics = textPaint.getFontMetrics();
    textHeight = fontMetrics.descent - fontMetrics.ascent;

    // text alignment mapping (text end=3, view end=6, center=4)
    if (getTextAlignment() == TEXT_ALIGNMENT_CENTER) {
      // With width 200, textWidth 60, iconWidth 20, iconPadding 8 and no padding, x = 100 - 30 +
      // 10 + 4 = 84. The icon branch below puts the icon at 56 to 76, leaving the 8 pixel gap, and
      // the pair is centred. getWidth() / 2 and iconWidth / 2 use integer division.
      x = (getWidth() / 2) - (textWidth / 2) + (iconWidth/2) + (iconPadding/2)
          + getPaddingStart()
          - getPaddingEnd();

    } else if (getTextAlignment() == TEXT_ALIGNMENT_TEXT_END || getTextAlignment() == TEXT_ALIGNMENT_VIEW_END) {
      x = getWidth()
          - textWidth
          - getPaddingEnd()
          + iconPadding;
    }

    // ascent is negative, so subtracting half of descent + ascent moves the baseline down to
    // centre the glyphs: with height 48, ascent -30 and descent 8, y = 24 + 11 = 35. The top and
    // bottom padding then shift it by half their difference.
    y = (getHeight() / 2)
        - (textPaint.descent() + textPaint.ascent()) / 2
        + getPaddingTop() / 2
        - getPaddingBottom() / 2;

    canvas.drawText(text, x, y, textPaint);

    if (bitmap == null) return;

    y = getHeight() / 2.0f - bitmap.getHeight() / 2.0f
        + getPaddingTop() / 2
        - getPaddingBottom() / 2;

    if (getTextAlignment() == TEXT_ALIGNMENT_CENTER) {
      x = (getWidth() / 2.0f)
          - (bitmap.getWidth() / 2)
          - (textWidth / 2)
          + getPaddingStart()
          - getPaddingEnd()
          - (iconPadding/2);

    } else if (getTextAlignment() == TEXT_ALIGNMENT_TEXT_END || getTextAlignment() == TEXT_ALIGNMENT_VIEW_END) {
      x = getWidth()
          - bitmap.getWidth()
          - textWidth
          - getPaddingEnd();

    } else {
      x = getPaddingStart();
    }

    canvas.drawBitmap(bitmap, x, y, bitmapPaint);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // EXACTLY keeps the spec size; AT_MOST and UNSPECIFIED use the content size, which is not
    // clamped to the spec size.
    final int wMode;
    final int hMode;
    final int wSize;
    final int hSize;

    Paint.FontMetrics fontMetrics;
    int measuredWidth;
    int measuredHeight;

    wMode = MeasureSpec.getMode(widthMeasureSpec);
    hMode = MeasureSpec.getMode(heightMeasureSpec);
    wSize = MeasureSpec.getSize(widthMeasureSpec);
    hSize = MeasureSpec.getSize(heightMeasureSpec);
    measuredWidth = wSize;
    measuredHeight = hSize;

    textWidth = textPaint.measureText(text);
    fontMetrics = textPaint.getFontMetrics();
    textHeight = fontMetrics.descent - fontMetrics.ascent;

    if (wMode == MeasureSpec.AT_MOST || wMode == MeasureSpec.UNSPECIFIED) {
      measuredWidth = (int) (textWidth + getPaddingStart() + getPaddingEnd());

      if (bitmap != null) {
        // With text 60, icon 20, iconPadding 8 and 16 padding on each side, the width is 120.
        measuredWidth = (int) (bitmap.getWidth() + textWidth + iconPadding + getPaddingStart() + getPaddingEnd());
      }
    }

    if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED) {
      measuredHeight = Math.max(iconHeight, (int) textHeight)
          + getPaddingTop()
          + getPaddingBottom();

      if (bitmap != null) {
        measuredHeight = Math.max(bitmap.getHeight(), (int) textHeight)
            + getPaddingTop()
            + getPaddingBottom();
      }
    }

    setMeasuredDimension(measuredWidth, measuredHeight);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // The fraction-based radius depends on the height, which is only known here, so the radius is
    // reapplied on every size change.
    updateCornerRadius();
  }

  public void setButtonColor(int buttonColor) {
    btnColorDrawable.setColor(buttonColor);

    // Compares against the old normal color before it is replaced, so a pressed color that matched
    // the normal color follows it: red and red set to blue gives blue and blue, while a green
    // pressed color stays green.
    if (buttonPressedColor == this.buttonColor) setButtonPressedColor(buttonColor);

    this.buttonColor = buttonColor;
  }

  public void setButtonPressedColor(int buttonPressedColor) {
    this.buttonPressedColor = buttonPressedColor;
    btnColorPressedDrawable.setColor(buttonPressedColor);
  }

  public void setCornerRadius(float cornerRadius) {
    // Clearing the fraction makes the new absolute radius take effect; passing 0 leaves the
    // drawables with their earlier radius.
    this.cornerRadius = 0;
    cornerRadiusFraction = 0;
    this.cornerRadius = cornerRadius;
    updateCornerRadius();
  }

  public void setDrawableStart(@DrawableRes int drawableRes) {
    // Loads the icon without a tint and only redraws, so the measured size is not updated. An icon
    // size that was already set, including one taken from an earlier drawable, is kept.
    loadDrawable(drawableRes, Color.TRANSPARENT);
    invalidate();
  }

  public void setText(@NonNull String text) {
    // Only redraws; the width from onMeasure stays the same until another layout pass.
    this.text = text;
    invalidate();
  }

  public void setTextColor(int textColor) {
    // Only the paint changes; the textColor field keeps its earlier value and no redraw is
    // requested.
    textPaint.setColor(textColor);
  }
}
