package app.ixsavex.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import app.ixsavex.R;

/**
 * Draws a two-color gradient as the background of the view, so it
 * can also be used in a layout XML file.
 *
 * The orientation attribute selects the direction of the gradient.
 * The corner radius applies to all corners; the corner sides attribute
 * squares off a chosen set of corners.
 */
public final class GradientView extends View {

  public int orientation;

  public int cornerSides = -1;

  public float cornerRadius;

  public GradientView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientView);
    cornerRadius = typedArray.getDimension(R.styleable.GradientView_gradientCornerRadius, 0);
    int startColor = typedArray.getColor(R.styleable.GradientView_gradientStartColor, /* defValue */ 0);
    int endColor = typedArray.getColor(R.styleable.GradientView_gradientEndColor, 0);
    // Used as an index into GradientDrawable.Orientation.values(), so it must stay in 0..7. The
    // default 0 selects the first constant.
    orientation = typedArray.getInt(R.styleable.GradientView_gradientOrientation, /* defValue */ 0);
    // -1 matches no case below, so all four corners keep cornerRadius.
    cornerSides = typedArray.getInt(R.styleable.GradientView_gradientFlatCorners, -1);
    typedArray.recycle();

    applyGradient(startColor, endColor);
  }

  /**
   * Reads the orientation, cornerSides and cornerRadius fields, so set them before calling. Each
   * call replaces the whole background.
   */
  public final void applyGradient(@ColorInt int startColor, @ColorInt int endColor) {
    GradientDrawable gradientDrawable =
        new GradientDrawable(GradientDrawable.Orientation.values()[orientation],
            new int[]{startColor, endColor});

    // create radius array for multiple corner sizes
    float[] radii = new float[8];
    // Each corner takes two entries (x and y radius). Zeroing both entries of a pair squares that
    // corner.
    Arrays.fill(radii, cornerRadius);

    // radii pairs: top-left, top-right, bottom-right, bottom-left
    switch (cornerSides) {
      case 0:
        radii[0] = 0.0f;
        radii[1] = 0.0f;
        radii[2] = 0.0f;
        radii[3] = 0.0f;
        break;
      case 1:
        radii[0] = 0.0f;
        radii[1] = 0.0f;
        break;
      case 2:
        radii[2] = 0.0f;
        radii[3] = 0.0f;
        break;
      case 3:
        radii[4] = 0.0f;
        radii[5] = 0.0f;
        radii[6] = 0.0f;
        radii[7] = 0.0f;
        break;
      case 4:
        radii[6] = 0.0f;
        radii[7] = 0.0f;
        break;
      case 5:
        radii[4] = 0.0f;
        radii[5] = 0.0f;
        break;
      case 6:
        radii[0] = 0.0f;
        radii[1] = 0.0f;
        radii[6] = 0.0f;
        radii[7] = 0.0f;
        break;
      case 7:
        radii[2] = 0.0f;
        radii[3] = 0.0f;
        radii[4] = 0.0f;
        radii[5] = 0.0f;
        break;
      default:
        break;
    }

    gradientDrawable.mutate();
    gradientDrawable.setCornerRadii(radii);
    setBackground(gradientDrawable);
  }
}
