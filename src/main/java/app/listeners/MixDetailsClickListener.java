/*
 * Opens the narration speed dialog from the mix details screen. It passes a SpeedSelectedCallback
 * built with 0, where the stories screen passes 1.
 */
package app.listeners;

import android.view.View;

import app.dialog.NarrationSpeedDialog;
import app.ixsavex.listeners.MixDetailsFragment;

public final class MixDetailsClickListener implements View.OnClickListener {
    public final MixDetailsFragment fragment;

    public MixDetailsClickListener(MixDetailsFragment mixDetailsFragment) {
        this.fragment = mixDetailsFragment;
    }

    @Override
    public void onClick(View view) {
        // Each click builds a new dialog and callback, both tied to this fragment.
        new NarrationSpeedDialog(fragment.requireContext(), new SpeedSelectedCallback(0, fragment));
    }
}
