package app.ixsavex.callbacks;

import app.ixsavex.service.PlayerService;
import app.ixsavex.utils.NetworkUtils;

import o.c.a.b.s0;

public final class PlayerErrorRunnable implements Runnable {
    public final s0 error;
    public final PlayerService service;

    public PlayerErrorRunnable(PlayerService playerService, s0 error) {
        this.service = playerService;
        this.error = error;
    }

    @Override
    public final void run() {
        // PlayerEventListener posts this to the main looper, so the message is shown on the UI
        // thread.
        NetworkUtils.showMessage(this.service, this.error.getLocalizedMessage());
    }
}
