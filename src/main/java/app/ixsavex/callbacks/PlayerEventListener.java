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
    public final SimpleExoPlayer player;
    public final PlayerService service;

    public PlayerEventListener(SimpleExoPlayer player, PlayerService playerService) {
        this.player = player;
        this.service = playerService;
    }

    /**
     * These callbacks only forward to the interface's default methods. Only
     * onPlaybackStateChanged and onPlayerError add behaviour.
     */
    @Override
    public void onIsLoadingChanged(boolean flag) {
        Player.EventListener.super.onIsLoadingChanged(flag);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onMediaItemTransition(MediaItem item, int value) {
        Player.EventListener.super.onMediaItemTransition(item, value);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int value) {
        Player.EventListener.super.onTimelineChanged(timeline, value);
    }

    @Override
    public void onIsPlayingChanged(boolean flag) {
        Player.EventListener.super.onIsPlayingChanged(flag);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo first, Player.PositionInfo second, int value) {
        Player.EventListener.super.onPositionDiscontinuity(first, second, value);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(value);
    }

    @Override
    public void onPlayerStateChanged(boolean flag, int value) {
        Player.EventListener.super.onPlayerStateChanged(flag, value);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean flag, int value) {
        Player.EventListener.super.onPlayWhenReadyChanged(flag, value);
    }

    @Override
    public void onTracksChanged(TrackGroupArray groups, TrackSelectionArray selections) {
        Player.EventListener.super.onTracksChanged(groups, selections);
    }

    @Override
    public void onStaticMetadataChanged(List<Metadata> list) {
        Player.EventListener.super.onStaticMetadataChanged(list);
    }

    // Playback state 4: the narration reached its end.
    @Override
    public void onPlaybackStateChanged(int state) {
        // Any state other than 4 is ignored.
        boolean z = true;
        if (state != 4) {
            z = false;
        }
        if (z) {
            // With loop_narration on (default off), only seekTo(0L) runs and story_ended is not
            // posted.
            if (AppPreferences.preferences.getBoolean("loop_narration", false)) {
                this.player.seekTo(0L);
                return;
            }
            this.service.getPlayer().stop(false);
            // Sticky post: keep the event for later subscribers, then deliver it.
            EventBus eventBus = EventBus.getDefault();
            String event = "story_ended";
            // The sticky entry is keyed by String.class, so it replaces any earlier sticky String
            // event.
            eventBus.postSticky(event);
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
        // Posted to the main looper so the message is shown on the UI thread, whichever thread
        // reports the error.
        new Handler(Looper.getMainLooper()).post(new PlayerErrorRunnable(this.service, error));
    }
}
