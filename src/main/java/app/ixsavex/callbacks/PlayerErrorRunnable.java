/*
 * Carries a playback error to the main thread, where PlayerEventListener posts it, and shows its
 * localized message through NetworkUtils.showMessage with the service as context.
 */
package app.ixsavex.callbacks;

import app.ixsavex.service.PlayerService;
import app.ixsavex.utils.NetworkUtils;

import com.google.android.exoplayer2.ExoPlaybackException;

public final class PlayerErrorRunnable implements Runnable {
    public final ExoPlaybackException error;
    public final PlayerService service;

    public PlayerErrorRunnable(PlayerService playerService, ExoPlaybackException error) {
        this.service = playerService;
        this.error = error;
    }

    @Override
    public final void run() {
        NetworkUtils.showMessage(this.service, this.error.getLocalizedMessage());
    }
}
