package app.ixsavex.adapter;

import android.view.View;

import app.listeners.StoryBottomSheetCallback;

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
        // A sheet already expanded reports no change of state, so its labels are refreshed here for this story.
        if (storiesAdapter.fragment.getNarrationBottomSheet().getState() == 3) {
            new StoryBottomSheetCallback(storiesAdapter.fragment).onStateChanged(view, 3);
        }
        storiesAdapter.fragment.getNarrationBottomSheet().setState(3);
    }
}
