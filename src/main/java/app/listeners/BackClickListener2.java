package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Close button of the details screen (SoundOrStoryDetailsFragment) and of the now-playing screen
 * (MixDetailsFragment, where it was spelled BackClickListener): both only go back.
 */
public final class BackClickListener2 implements View.OnClickListener {
    public final Fragment fragment;

    public BackClickListener2(Fragment soundOrStoryDetailsFragment) {
        this.fragment = soundOrStoryDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment soundOrStoryDetailsFragment = fragment;
        // Goes through the activity's back handling, so this button closes the details screen like
        // the system back key.
        soundOrStoryDetailsFragment.requireActivity().onBackPressed();
    }
}
