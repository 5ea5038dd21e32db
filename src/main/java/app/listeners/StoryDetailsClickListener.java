/*
 * Opens the narrator selector dialog for the currently playing story on the stories screen.
 */
package app.listeners;

import android.view.View;

import app.dialog.NarratorSelectorDialog;

public final class StoryDetailsClickListener implements View.OnClickListener {
    public final StoriesFragment fragment;

    public StoryDetailsClickListener(StoriesFragment storiesFragment) {
        this.fragment = storiesFragment;
    }

    @Override
    public final void onClick(View view) {
        // The story is read at click time. The StoryTextLambda is bound to this fragment, so the
        // dialog's result goes back to this screen.
        new NarratorSelectorDialog(fragment.requireContext(), fragment.storiesAdapter.getPlayingStory(), new StoryTextLambda(fragment));
    }
}
