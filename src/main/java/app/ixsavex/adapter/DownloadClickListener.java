/*
 * Starts the download of a preview variation when its row is tapped and the variation is not yet
 * on the device. It marks the variation as downloading and redraws its row, then queues the job
 * with DownloadService. The folder argument is "SoundScape" in sound mode and "Stories" otherwise.
 */
package app.ixsavex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.ixsavex.R;
import app.ixsavex.model.Variation;
import app.ixsavex.service.DownloadService;
import app.ixsavex.utils.NetworkUtils;

public final class DownloadClickListener implements View.OnClickListener {
    public final PreviewAdapter.VariationViewHolder holder;
    public final PreviewAdapter adapter;

    public DownloadClickListener(PreviewAdapter.VariationViewHolder variationViewHolder, PreviewAdapter previewAdapter) {
        this.holder = variationViewHolder;
        this.adapter = previewAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The keyboard is hidden first, whichever branch follows.
        NetworkUtils.hideKeyboard(view);
        if (!this.holder.isDownloaded(this.adapter.getVariation(this.holder.getAdapterPosition()))) {
            // With no network, only a short toast is shown and the variation is left unmarked, so
            // the row never shows a download that was not queued.
            if (!NetworkUtils.isNetworkAvailable(this.adapter.context)) {
                Context context = this.adapter.context;
                Toast.makeText(context, context.getString(R.string.network_not_available), Toast.LENGTH_SHORT).show();
                return;
            }
            Variation variation = this.adapter.getVariation(this.holder.getAdapterPosition());
            // The flag is set and the row redrawn before the job is queued, so the downloading
            // state appears at once.
            variation.setDownloading(true);
            this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
            if (this.adapter.isSoundMode) {
                DownloadService.Companion.enqueueDownload(this.adapter.context, variation.getUrl(), "SoundScape", true);
                return;
            } else {
                DownloadService.Companion.enqueueDownload(this.adapter.context, variation.getUrl(), "Stories", true);
                return;
            }
        }
        this.adapter.getVariation(this.holder.getAdapterPosition());
    }
}
