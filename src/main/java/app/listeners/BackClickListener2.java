package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Close button of the details screen (SoundOrStoryDetailsFragment) and of the now-playing screen
 * (MixDetailsFragment): both only go back.
 */
public final class BackClickListener2 implements View.OnClickListener {
    public final Fragment fragment;

    public BackClickListener2(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Goes through the activity's back handling, so this button closes the details screen like
        // the system back key.
        fragment.requireActivity().onBackPressed();
    }
}
