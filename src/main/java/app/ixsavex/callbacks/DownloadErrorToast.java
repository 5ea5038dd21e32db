/*
 * Runnable that shows a short toast with the network_not_available string, using the service as
 * its context.
 */
package app.ixsavex.callbacks;

import android.widget.Toast;

import app.ixsavex.R;
import app.ixsavex.service.DownloadService;

public final class DownloadErrorToast implements Runnable {
    public final DownloadService service;

    public DownloadErrorToast(DownloadService downloadService) {
        this.service = downloadService;
    }

    @Override
    public final void run() {
        // Toast needs a thread with a Looper, such as the main one.
        Toast.makeText(service, service.getString(R.string.network_not_available), Toast.LENGTH_SHORT).show();
    }
}
