/*
 * Drives a preview row's progress from a TimeAnimator. On each tick it writes the elapsed time
 * into the variation at playingIndex, marks that variation as playing and redraws its row.
 */
package app.ixsavex.adapter;

import android.animation.TimeAnimator;

import app.ixsavex.model.Variation;

public final class PlaybackTimeListener implements TimeAnimator.TimeListener {
    public final PreviewAdapter adapter;

    public PlaybackTimeListener(PreviewAdapter previewAdapter) {
        this.adapter = previewAdapter;
    }

    @Override // android.animation.TimeAnimator.TimeListener
    public final void onTimeUpdate(TimeAnimator timeAnimator, long totalTime, long deltaTime) {
        // Example: a 30000 ms track with progressDurationMillis 10000 stops the animator once the
        // elapsed time reaches 10000; that last tick still updates the row below.
        if (totalTime >= Math.min(this.adapter.player.getDuration(), this.adapter.progressDurationMillis)) {
            timeAnimator.cancel();
            timeAnimator.removeAllListeners();
        }
        Variation variation = this.adapter.getVariation(this.adapter.playingIndex);
        variation.setProgress((int) totalTime);
        variation.setPlaying(true);
        this.adapter.notifyItemChanged(this.adapter.playingIndex);
    }
}
