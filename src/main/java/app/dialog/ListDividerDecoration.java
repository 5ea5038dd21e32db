/*
 * Paints a horizontal divider at the top of each visible row after the first, beneath the row
 * views.
 */
package app.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws white row dividers.
 */
public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Anti-aliased. The stroke width stays at its default of zero, which Android draws as a
     * one-pixel hairline.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        this.paint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        canvas.save();
        int childCount = parent.getChildCount();
        // A line along the top edge of every child but the first.
        if (1 < childCount) {
            int i = 1;
            while (true) {
                View child = parent.getChildAt(i);
                // Runs from the child's left edge to the parent's right edge at the child's y,
                // which includes any translation; with 3 children, lines go at children 1 and 2.
                canvas.drawLine((float) child.getLeft(), child.getY(), (float) parent.getWidth(), child.getY(), this.paint);
                if (i + 1 >= childCount) {
                    break;
                }
                i++;
            }
        }
        canvas.restore();
    }
}
