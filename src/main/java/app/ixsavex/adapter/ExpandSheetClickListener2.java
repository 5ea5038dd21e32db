package app.ixsavex.adapter;

import android.view.View;

public final class ExpandSheetClickListener2 implements View.OnClickListener {
    public final StoriesAdapter adapter;

    public ExpandSheetClickListener2(StoriesAdapter storiesAdapter) {
        this.adapter = storiesAdapter;
    }

    /**
     * The clicked view is ignored. The value 3 (STATE_EXPANDED) goes to setState on the fragment's
     * narration sheet.
     */
    @Override
    public final void onClick(View view) {
        StoriesAdapter storiesAdapter = this.adapter;
        storiesAdapter.fragment.getNarrationBottomSheet().setState(3);
    }
}
