/*
 * Opens the narration speed dialog from the stories screen. It passes a SpeedSelectedCallback
 * built with 1, where the mix details screen passes 0.
 */
package app.listeners;

import android.view.View;

import app.dialog.NarrationSpeedDialog;

public final class DialogOpenClickListener implements View.OnClickListener {
    public final StoriesFragment fragment;

    public DialogOpenClickListener(StoriesFragment storiesFragment) {
        this.fragment = storiesFragment;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built on each click, and no reference to it is kept.
        new NarrationSpeedDialog(fragment.requireContext(), new SpeedSelectedCallback(1, fragment));
    }
}
