package app.ixsavex.callbacks;

import android.os.Handler;
import android.os.Looper;

import app.ixsavex.service.PlayerService;
import app.ixsavex.utils.AppPreferences;

import java.util.List;

import o.c.a.b.a3;
import o.c.a.b.g2;
import o.c.a.b.i3;
import o.c.a.b.k2;
import o.c.a.b.l2;
import o.c.a.b.o2;
import o.c.a.b.s0;
import o.c.a.b.s1;
import o.c.a.b.t3.w1;
import o.c.a.b.v1;
import o.c.a.b.v3.w;

import u.a.a.e;

public final class PlayerEventListener implements l2 {
    public final a3 player;
    public final PlayerService service;

    public PlayerEventListener(a3 player, PlayerService playerService) {
        this.player = player;
        this.service = playerService;
    }

    /**
     * These callbacks only forward to k2's matching static methods. Only e and z add behaviour.
     */
    @Override
    public void C(boolean flag) {
        k2.a(this, flag);
    }

    @Override
    public void D() {
        k2.k(this);
    }

    @Override
    public void E(s1 item, int value) {
        k2.c(this, item, value);
    }

    @Override
    public void P(i3 timeline, int value) {
        k2.m(this, timeline, value);
    }

    @Override
    public void V(boolean flag) {
        k2.b(this, flag);
    }

    @Override
    public void a(o2 first, o2 second, int value) {
        k2.j(this, first, second, value);
    }

    @Override
    public void b(int value) {
        k2.g(this, value);
    }

    @Override
    public void c(boolean flag, int value) {
        k2.i(this, flag, value);
    }

    @Override
    public void g(boolean flag, int value) {
        k2.e(this, flag, value);
    }

    @Override
    public void n(w1 groups, w selections) {
        k2.n(this, groups, selections);
    }

    @Override
    public void o(List list) {
        k2.l(this, list);
    }

    // Playback state 4: the narration reached its end.
    @Override
    public void e(int state) {
        // Any state other than 4 is ignored.
        boolean z = true;
        if (state != 4) {
            z = false;
        }
        if (z) {
            // With loop_narration on (default off), only player.o(0L) runs and story_ended is not
            // posted.
            if (AppPreferences.preferences.getBoolean("loop_narration", false)) {
                this.player.o(0L);
                return;
            }
            this.service.getPlayer().D(false);
            // Sticky post: keep the event for later subscribers, then deliver it.
            e eventBus = e.b();
            String event = "story_ended";
            synchronized (eventBus.f) {
                // The sticky entry is keyed by String.class, so it replaces any earlier sticky
                // String event.
                eventBus.f.put(event.getClass(), event);
            }
            eventBus.f(event);
        }
    }

    @Override
    public void r(v1 metadata) {
        k2.d(this, metadata);
    }

    @Override
    public void v(g2 parameters) {
        k2.f(this, parameters);
    }

    @Override
    public void z(s0 error) {
        // Posted to the main looper so the message is shown on the UI thread, whichever thread
        // reports the error.
        new Handler(Looper.getMainLooper()).post(new PlayerErrorRunnable(this.service, error));
    }
}
