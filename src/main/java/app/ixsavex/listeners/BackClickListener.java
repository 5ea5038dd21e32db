/*
 * Forwards the back button's click to the host activity, looked up at click time through
 * requireActivity, which throws IllegalStateException if the fragment is no longer attached.
 */
package app.ixsavex.listeners;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final MixDetailsFragment fragment;

    public BackClickListener(MixDetailsFragment mixDetailsFragment) {
        this.fragment = mixDetailsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Goes through the activity's back handling, so this button closes Now Playing like the
        // system back key (HomeActivity pops the back stack).
        fragment.requireActivity().onBackPressed();
    }
}
