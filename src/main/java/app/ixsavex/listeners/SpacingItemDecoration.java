package app.ixsavex.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.utils.DensityUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    // Adds horizontal and vertical spacing around every view bound to an adapter position
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // NO_POSITION marks a view without an adapter position; it keeps outRect as passed in.
        int position = recyclerView.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION) {
            // Left and right receive 16 dp, and top and bottom receive 8 dp.
            outRect.set(DensityUtils.dpToPx(16), DensityUtils.dpToPx(8), DensityUtils.dpToPx(16), DensityUtils.dpToPx(8));
        }
    }
}
