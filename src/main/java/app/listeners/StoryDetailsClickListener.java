package app.listeners;

import android.content.Context;
import android.view.View;

import app.dialog.NarratorSelectorDialog;

public final class StoryDetailsClickListener implements View.OnClickListener {
    public final StoriesFragment fragment;

    public StoryDetailsClickListener(StoriesFragment storiesFragment) {
        this.fragment = storiesFragment;
    }

    @Override
    public final void onClick(View view) {
        StoriesFragment storiesFragment = fragment;
        Context requireContext = storiesFragment.requireContext();
        // No reference to the dialog is kept here; it gets the playing story and a StoryTextLambda
        // bound to this fragment.
        new NarratorSelectorDialog(requireContext, storiesFragment.storiesAdapter.getPlayingStory(), new StoryTextLambda(storiesFragment));
    }
}
