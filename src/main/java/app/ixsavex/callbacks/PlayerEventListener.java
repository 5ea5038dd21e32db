/*
 * Reacts to ExoPlayer events for the narration player held by a PlayerService. Most callbacks pass
 * straight to the interface defaults. When playback ends, it seeks back to the start if the
 * loop_narration preference is on. Otherwise it stops the service's player and posts a sticky
 * "story_ended" event on the default EventBus. Player errors are handed to the main thread as a
 * PlayerErrorRunnable. The preference is read at each ending, so a change takes effect the next
 * time a story ends.
 */
package app.ixsavex.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.ixsavex.service.PlayerService;
import app.ixsavex.utils.AppPreferences;

import java.util.List;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import org.greenrobot.eventbus.EventBus;

public final class PlayerEventListener implements Player.EventListener {
    /**
     * Player rewound on loop; the end-of-story stop instead goes through service.getPlayer().
     */
    public final SimpleExoPlayer player;
    /**
     * Supplies the player to stop and the context for error messages.
     */
    public final PlayerService service;

    /**
     * Both references are kept as given; nothing is registered here, so the caller must add this
     * listener to the player for it to receive events.
     */
    public PlayerEventListener(SimpleExoPlayer player, PlayerService playerService) {
        this.player = player;
        this.service = playerService;
    }

    /**
     * These callbacks only forward to the interface's default methods. Only
     * onPlaybackStateChanged and onPlayerError add behaviour.
     */
    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.EventListener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.EventListener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        Player.EventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray groups, TrackSelectionArray selections) {
        Player.EventListener.super.onTracksChanged(groups, selections);
    }

    @Override
    public void onStaticMetadataChanged(List<Metadata> metadataList) {
        Player.EventListener.super.onStaticMetadataChanged(metadataList);
    }

    // STATE_ENDED: the narration reached its end.
    @Override
    public void onPlaybackStateChanged(int state) {
        // Any state other than STATE_ENDED is ignored.
        boolean ended = true;
        // For example STATE_BUFFERING or STATE_READY clear the flag, and the method returns having
        // done nothing.
        if (state != Player.STATE_ENDED) {
            ended = false;
        }
        if (ended) {
            // With loop_narration on (default off), only seekTo(0L) runs and story_ended is not
            // posted.
            if (AppPreferences.preferences.getBoolean("loop_narration", false)) {
                // Seeking from the ended state leaves playWhenReady as it was, so playback resumes
                // from zero; the return skips the stop and the event.
                this.player.seekTo(0L);
                return;
            }
            // Passing false keeps the media items and position rather than resetting the player.
            this.service.getPlayer().stop(false);
            // Sticky post: keep the event for later subscribers, then deliver it. The sticky entry
            // is keyed by String.class, so it replaces any earlier sticky String event.
            EventBus.getDefault().postSticky("story_ended");
        }
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata metadata) {
        Player.EventListener.super.onMediaMetadataChanged(metadata);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Player.EventListener.super.onPlaybackParametersChanged(parameters);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The Handler on the main looper runs the message after this callback returns, on the main
        // thread whichever thread delivers the error; a new Handler is made per error.
        new Handler(Looper.getMainLooper()).post(new PlayerErrorRunnable(this.service, error));
    }
}
