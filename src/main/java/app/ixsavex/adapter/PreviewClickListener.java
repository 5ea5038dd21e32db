/*
 * Click handler for a preview row that drives the adapter's shared player. It tracks which row
 * plays through the adapter's previousIndex and playingIndex. A tap on a new row builds a media
 * item for that variation, from its local file when downloaded or else its URL, and replaces
 * whatever was playing. A tap on the same row pauses it, restarts it after it ended, or resumes
 * it. Each case also updates the progress animator, the variations' playing flags and the
 * PlayerService.
 */
package app.ixsavex.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.service.PlayerService;
import app.ixsavex.utils.DensityUtils;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import java.io.File;
import java.util.Collections;

public final class PreviewClickListener implements View.OnClickListener {
    public final PreviewAdapter.VariationViewHolder holder;
    public final PreviewAdapter adapter;

    public PreviewClickListener(PreviewAdapter.VariationViewHolder holder, PreviewAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // A row being removed or not yet laid out reports NO_POSITION, and the click is ignored.
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            DensityUtils.preventDoubleClick(view);
            // previousIndex must be saved before playingIndex is overwritten; comparing the two
            // tells a new row from a repeated tap on the same row.
            this.adapter.previousIndex = this.adapter.playingIndex;
            this.adapter.playingIndex = this.holder.getAdapterPosition();
            if (this.adapter.playingIndex != this.adapter.previousIndex) {
                // The remote URL is the default source and is replaced only when a local copy
                // exists.
                String source = this.adapter.getVariation(this.holder.getAdapterPosition()).getUrl();
                // Downloaded variations are played from the local copy instead of the URL
                if (this.holder.isDownloaded(this.adapter.getVariation(this.holder.getAdapterPosition()))) {
                    // isSoundMode picks the folder under the app's external files dir: SoundScape
                    // for sounds, Stories otherwise, named after the URL's file name.
                    if (this.adapter.isSoundMode) {
                        Context context = this.adapter.context;
                        String fileNameWithExt = this.adapter.getVariation(this.holder.getAdapterPosition()).getFilenameFromUrl();
                        File externalFilesDir = context.getExternalFilesDir(null);
                        source = new File((externalFilesDir == null ? null : externalFilesDir.getAbsolutePath()) + File.separator + "SoundScape" + File.separator + fileNameWithExt).getAbsolutePath();
                    } else {
                        Context context = this.adapter.context;
                        String fileNameWithExt = this.adapter.getVariation(this.holder.getAdapterPosition()).getFilenameFromUrl();
                        File externalFilesDir = context.getExternalFilesDir(null);
                        source = new File((externalFilesDir == null ? null : externalFilesDir.getAbsolutePath()) + File.separator + "Stories" + File.separator + fileNameWithExt).getAbsolutePath();
                    }
                }
                MediaItem.Builder builder = new MediaItem.Builder();
                builder.setUri(source != null ? Uri.parse(source) : null);
                // progressDurationMillis becomes the clip end, so playback stops there rather than
                // at the end of the file.
                long maxPreviewMs = this.adapter.progressDurationMillis;
                // Long.MIN_VALUE (C.TIME_END_OF_SOURCE) and any non-negative value pass.
                // setClipEndPositionMs throws IllegalArgumentException for every other negative
                // value.
                builder.setClipEndPositionMs(maxPreviewMs);
                MediaItem mediaItem = builder.build();
                // An empty player means no preview is active yet, so the service is told one is
                // starting; switching between rows does not notify it again.
                if (this.adapter.player.getMediaItemCount() == 0) {
                    PlayerService playerService = this.adapter.getPlayerService();
                    if (playerService != null) {
                        playerService.onPreviewStarted();
                    }
                }
                // stop(true) resets the player and clears its playlist, so after addMediaItems it
                // holds just this one item; an index past the end, such as Integer.MAX_VALUE,
                // appends.
                this.adapter.player.stop(true);
                this.adapter.player.addMediaItems(Integer.MAX_VALUE, Collections.singletonList(mediaItem));
                // playWhenReady is set before prepare so playback begins as soon as the item is
                // ready.
                this.adapter.player.setPlayWhenReady(true);
                this.adapter.player.prepare();
                // The running progress animation is ended before the old row is reset.
                this.adapter.getProgressAnimator().end();
                // With previousIndex at NO_POSITION there is no earlier row to clear.
                if (this.adapter.previousIndex != RecyclerView.NO_POSITION) {
                    // The old row's flag and progress go back to idle, and only that row is
                    // redrawn.
                    this.adapter.getVariation(this.adapter.previousIndex).setPlaying(false);
                    this.adapter.getVariation(this.adapter.previousIndex).setProgress(0);
                    this.adapter.notifyItemChanged(this.adapter.previousIndex);
                }
            } else if (this.adapter.player.isPlaying()) {
                if (this.adapter.player.isPlaying()) {
                    PlayerService playerService = this.adapter.getPlayerService();
                    if (playerService != null) {
                        playerService.onPreviewPaused();
                    }
                    // Pausing rather than ending the animator keeps its progress for the resume
                    // branch below.
                    this.adapter.getProgressAnimator().pause();
                    this.adapter.player.setPlayWhenReady(false);
                    this.adapter.getVariation(this.adapter.playingIndex).setPlaying(false);
                    this.adapter.notifyItemChanged(this.adapter.playingIndex);
                }
            } else if (this.adapter.player.getPlaybackState() == Player.STATE_ENDED && this.adapter.player.getPlayWhenReady()) {
                // Playback has ended: restart from the beginning
                PlayerService playerService = this.adapter.getPlayerService();
                if (playerService != null) {
                    playerService.onPreviewStarted();
                }
                this.adapter.player.seekTo(0L);
                this.adapter.player.setPlayWhenReady(true);
            } else {
                PlayerService playerService = this.adapter.getPlayerService();
                if (playerService != null) {
                    playerService.onPreviewStarted();
                }
                this.adapter.getProgressAnimator().resume();
                this.adapter.player.setPlayWhenReady(true);
                this.adapter.getVariation(this.adapter.playingIndex).setPlaying(true);
                this.adapter.notifyItemChanged(this.adapter.playingIndex);
            }
        }
    }
}
