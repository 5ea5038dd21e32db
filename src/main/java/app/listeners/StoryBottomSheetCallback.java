/*
 * Refreshes the narration settings sheet each time it fully expands. It shows the name of the
 * selected variation of the playing story, sets the loop switch from "loop_narration" with a
 * default of false, and updates the speed label. Other states and sliding are ignored.
 */
package app.listeners;

import android.view.View;

import app.ixsavex.model.Story;
import app.ixsavex.model.Variation;
import app.ixsavex.utils.AppPreferences;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class StoryBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final StoriesFragment fragment;

    public StoryBottomSheetCallback(StoriesFragment storiesFragment) {
        super();
        this.fragment = storiesFragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            // The playing story is read on every expansion, so the sheet reflects the current
            // story.
            Story story = fragment.storiesAdapter.getPlayingStory();
            Variation selectedVariation = null;
            // The first selected variation wins. If none is selected, the narrator label is set to
            // null.
            for (Variation variation : story.getVariations()) {
                if (variation.isSelected()) {
                    selectedVariation = variation;
                    break;
                }
            }
            fragment.binding.narrationSetting.tvNarrator.setText(selectedVariation == null ? null : selectedVariation.getName());
            fragment.binding.narrationSetting.swtNarrationInLoop.setChecked(AppPreferences.preferences.getBoolean("loop_narration", false));
            fragment.updateSpeedLabel();
        }
    }

    /**
     * Slide progress does not affect the sheet contents.
     */
    @Override
    public void onSlide(View sheet, float slideOffset) {
    }
}
