package app.ixsavex.adapter;

import android.view.View;

public final class ExpandSheetClickListener2 implements View.OnClickListener {
    public final StoriesAdapter adapter;

    public ExpandSheetClickListener2(StoriesAdapter storiesAdapter) {
        this.adapter = storiesAdapter;
    }

    /**
     * The clicked view is ignored. The value 3 goes to K on what the fragment's y0 returns.
     */
    @Override
    public final void onClick(View view) {
        StoriesAdapter storiesAdapter = this.adapter;
        storiesAdapter.fragment.y0().K(3);
    }
}
