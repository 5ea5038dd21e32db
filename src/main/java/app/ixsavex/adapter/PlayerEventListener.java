package app.ixsavex.adapter;

import app.ixsavex.model.Variation;
import app.ixsavex.service.PlayerService;

import com.google.android.exoplayer2.Player;

/**
 * Listens to the preview player. Only onPlaybackStateChanged acts; every other callback keeps the
 * no-op default of Player.EventListener.
 */
public final class PlayerEventListener implements Player.EventListener {
    public final PreviewAdapter adapter;

    public PlayerEventListener(PreviewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * States other than ready and ended are ignored.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_READY) {
            this.adapter.getProgressAnimator().start();
        } else if (playbackState == Player.STATE_ENDED) {
            // The mix that the preview paused plays again, as when the preview is paused. The player
            // service may be null; then there is no mix to hand back.
            PlayerService playerService = this.adapter.getPlayerService();
            if (playerService != null) {
                playerService.onPreviewPaused();
            }
            // For the ended state, the variation at playingIndex is reset to progress 0 and marked
            // not playing.
            Variation variation = this.adapter.getVariation(this.adapter.playingIndex);
            variation.setProgress(0);
            variation.setPlaying(false);
            // notifyItemChanged is called after the variation is reset, so it sees the cleared
            // state.
            this.adapter.notifyItemChanged(this.adapter.playingIndex);
            // The animator started in the ready state is stopped here.
            this.adapter.getProgressAnimator().cancel();
        }
    }
}
