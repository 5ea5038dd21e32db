/*
 * Adds spacing around each item in a RecyclerView. It passes 16, 5 and 5 through
 * DensityUtils.dpToPx for the left, top and right offsets, and sets the bottom offset to 0.
 */
package app.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.utils.DensityUtils;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // NO_POSITION leaves outRect untouched; otherwise left, top and right are set and
        // bottom is 0.
        if (parent.getChildAdapterPosition(view) == RecyclerView.NO_POSITION) {
            return;
        }
        // The values are converted on each call rather than cached, so every item gets the same
        // left, top and right offsets.
        outRect.left = DensityUtils.dpToPx(16);
        outRect.top = DensityUtils.dpToPx(5);
        outRect.right = DensityUtils.dpToPx(5);
        outRect.bottom = 0;
    }
}
