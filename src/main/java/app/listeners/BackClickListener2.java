package app.listeners;

import android.view.View;

import app.ixsavex.fragment.SoundOrStoryDetailsFragment;

public final class BackClickListener2 implements View.OnClickListener {
    public final SoundOrStoryDetailsFragment fragment;

    public BackClickListener2(SoundOrStoryDetailsFragment soundOrStoryDetailsFragment) {
        this.fragment = soundOrStoryDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        SoundOrStoryDetailsFragment soundOrStoryDetailsFragment = fragment;
        // Goes through the activity's back handling, so this button closes the details screen like
        // the system back key.
        soundOrStoryDetailsFragment.requireActivity().onBackPressed();
    }
}
