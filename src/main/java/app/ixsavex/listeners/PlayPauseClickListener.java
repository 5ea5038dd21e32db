/*
 * Toggles the play/pause button: the view's selected state means paused, and each click flips it,
 * swaps the icon and updates the service notification.
 */
package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.R;
import app.ixsavex.activity.HomeActivity;
import app.ixsavex.service.PlayerService;

import kotlin.jvm.internal.Intrinsics;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public PlayPauseClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // A click on an unselected view selects it, which shows the play icon and marks the
        // notification paused; the reverse shows the pause icon.
        boolean paused = !view.isSelected();
        view.setSelected(paused);
        if (view.isSelected()) {
            this.activity.getBinding().ivPlayPause.setDrawableStart(R.drawable.ic_play);
            PlayerService playerService = this.activity.playerService;
            // With no service bound only the icon changes and the notification is left as it was.
            if (playerService != null) {
                playerService.updateNotificationPaused();
                return;
            }
            return;
        }
        this.activity.getBinding().ivPlayPause.setDrawableStart(R.drawable.ic_pause);
        PlayerService playerService = this.activity.playerService;
        if (playerService != null) {
            playerService.updateNotificationPlaying();
        }
    }
}
