package app.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        // A result of -1 leaves outRect untouched; otherwise left, top and right are set and
        // bottom is 0.
        if (parent.J(view) == -1) {
            return;
        }
        outRect.left = m.u.a.J(16);
        outRect.top = m.u.a.J(5);
        outRect.right = m.u.a.J(5);
        outRect.bottom = 0;
    }
}
