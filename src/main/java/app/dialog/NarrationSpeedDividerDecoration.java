/*
 * Draws thin divider lines between the rows of the narration speed list, coloured from the dialog
 * context's whiteAlpha25 resource.
 */
package app.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.R;

import kotlin.jvm.internal.Intrinsics;

public final class NarrationSpeedDividerDecoration extends RecyclerView.ItemDecoration {
  public final NarrationSpeedDialog dialog;
  /**
   * Anti-aliased, for smoother divider lines.
   */
  public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public NarrationSpeedDividerDecoration(NarrationSpeedDialog speedDialog) {
    super();
    this.dialog = speedDialog;
    this.dividerPaint.setColor(this.dialog.context.getColor(R.color.whiteAlpha25));
  }

  // Draws a divider line above every child except the first one
  @Override
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(canvas, "canvas");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    // The save/restore pair brackets the drawing so the canvas state is handed back as it was
    // found.
    canvas.save();
    int childCount = parent.getChildCount();
    // Starts at index 1 so the first row gets no line. With 4 children, lines are drawn at the
    // tops of children 1, 2 and 3; with 0 or 1 child, nothing is drawn.
    int next = 1;
    if (1 < childCount) {
      do {
        int i = next++;
        View child = parent.getChildAt(i);
        float startX = (float) child.getLeft();
        float y = child.getY();
        // Each line runs from the child's left edge to the full width of the list.
        float stopX = (float) parent.getWidth();
        canvas.drawLine(startX, y, stopX, y, this.dividerPaint);
      } while (next < childCount);
    }
    canvas.restore();
  }
}
