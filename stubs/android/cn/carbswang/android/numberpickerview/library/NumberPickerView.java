package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for NumberPickerView of the NumberPickerView library (not served), the hour, minute and
 * AM/PM pickers of the reminder time sheet. It keeps the members the app calls: the displayed
 * values with the picked one (setDisplayedValuesAndPickedIndex, which one caller spells setValues),
 * the picked value (getValue/setValue, an index into the displayed values), its text
 * (getContentByCurrValue) and stopScrollingAndCorrectPosition. It draws the picked value; a tap
 * on its upper half picks the previous value and on its lower half the next one.
 */
public class NumberPickerView extends View {

    private String[] displayedValues = new String[0];
    private int value;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        // Styling attributes in attrs are not read: the text is always white, centred and 24sp,
        // unlike the library's configurable colours and sizes.
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Shows displayedValues and picks the one at pickedIndex; the library redraws at once when
     * needRefresh is set, this view always does.
     */
    public void setDisplayedValuesAndPickedIndex(String[] displayedValues, int pickedIndex, boolean needRefresh) {
        this.displayedValues = displayedValues;
        setValue(pickedIndex);
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        if (value < 0 || value >= displayedValues.length) {
            throw new IllegalArgumentException("value " + value + " is not in 0.." + (displayedValues.length - 1));
        }
        this.value = value;
        invalidate();
    }

    /**
     * The text of the picked value.
     */
    public String getContentByCurrValue() {
        return displayedValues[value];
    }

    /**
     * This view does not scroll, so the picked value is already in place.
     */
    public void stopScrollingAndCorrectPosition() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || displayedValues.length == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The library scrolls by drag and fling, but here one tap steps one value and wraps:
            // from value 0 of 12, a tap on the upper half gives (0 - 1 + 12) % 12 = 11.
            int step = event.getY() < getHeight() / 2.0f ? -1 : 1;
            setValue((value + step + displayedValues.length) % displayedValues.length);
            performClick();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (displayedValues.length == 0) {
            return;
        }
        float y = getHeight() / 2.0f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(displayedValues[value], getWidth() / 2.0f, y, paint);
    }
}
