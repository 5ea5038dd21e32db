package app.ixsavex.adapter;

import android.view.View;

import app.listeners.StoryBottomSheetCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandSheetClickListener2 implements View.OnClickListener {
    public final StoriesAdapter adapter;

    public ExpandSheetClickListener2(StoriesAdapter storiesAdapter) {
        this.adapter = storiesAdapter;
    }

    /**
     * The clicked view is ignored. STATE_EXPANDED goes to setState on the fragment's
     * narration sheet.
     */
    @Override
    public final void onClick(View view) {
        // A sheet already expanded reports no change of state, so its labels are refreshed here for this story.
        if (this.adapter.fragment.getNarrationBottomSheet().getState() == BottomSheetBehavior.STATE_EXPANDED) {
            new StoryBottomSheetCallback(this.adapter.fragment).onStateChanged(view, BottomSheetBehavior.STATE_EXPANDED);
        }
        this.adapter.fragment.getNarrationBottomSheet().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
