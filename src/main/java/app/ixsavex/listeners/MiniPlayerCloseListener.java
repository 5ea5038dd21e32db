/*
 * Closing the mini player tears playback down in a fixed order: the queue is emptied, selected
 * sounds and the service are stopped, then the mini player is reset and an event announces the
 * close.
 */
package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Sound;
import app.ixsavex.service.PlayerService;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class MiniPlayerCloseListener implements View.OnClickListener {
    public final HomeActivity activity;

    public MiniPlayerCloseListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // The queue must be empty before resetMiniPlayer runs, since that call lowers the mini
        // player only for an empty queue.
        this.activity.queueAdapter.items.clear();
        this.activity.queueAdapter.items.trimToSize();
        this.activity.queueAdapter.notifyDataSetChanged();
        // Selected sounds are stopped only while a service is bound; with a null service the loop
        // is skipped.
        if (this.activity.playerService != null) {
            for (Sound sound : DataProvider.INSTANCE.getSounds()) {
                if (sound.isSelected()) {
                    Intrinsics.checkNotNullParameter(sound, "sound");
                    sound.stop();
                }
            }
        }
        PlayerService playerService = this.activity.playerService;
        if (playerService != null) {
            playerService.stopPlayback();
        }
        // resetMiniPlayer lowers the mini player once the queue is empty (raiseMiniPlayer raises it).
        this.activity.resetMiniPlayer();
        // The event is the plain String "mini_player_closed", so subscribers receive it as a
        // String.
        EventBus.getDefault().post("mini_player_closed");
    }
}
