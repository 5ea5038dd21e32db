package app.ixsavex.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.l_2 {
    // Adds horizontal and vertical spacing around every view bound to an adapter position
    @Override
    public void a(Rect rect, View view, RecyclerView recyclerView, RecyclerView.x state) {
        q.r.b.h.e(rect, "outRect");
        q.r.b.h.e(view, "view");
        q.r.b.h.e(recyclerView, "parent");
        q.r.b.h.e(state, "state");
        // -1 marks a view without an adapter position. Such a view keeps outRect as passed in.
        int position = recyclerView.J(view);
        if (position != -1) {
            // Left and right receive J(16), and top and bottom receive J(8).
            rect.set(m.u.a.J(16), m.u.a.J(8), m.u.a.J(16), m.u.a.J(8));
        }
    }
}
