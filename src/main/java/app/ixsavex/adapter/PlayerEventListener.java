package app.ixsavex.adapter;

import app.ixsavex.model.Variation;
import app.ixsavex.service.PlayerService;

import java.util.List;

import o.c.a.b.g2;
import o.c.a.b.i3;
import o.c.a.b.k2;
import o.c.a.b.l2;
import o.c.a.b.o2;
import o.c.a.b.s0;
import o.c.a.b.s1;
import o.c.a.b.t3.w1;
import o.c.a.b.v1;

/**
 * Every callback except e only forwards its arguments to the matching k2 helper.
 */
public final class PlayerEventListener implements l2 {
    public final SoundItemHolder soundItemHolder;

    public PlayerEventListener(SoundItemHolder soundItemHolder) {
        this.soundItemHolder = soundItemHolder;
    }

    @Override
    public void C(boolean value) {
        k2.a(this, value);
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
    public void P(i3 item, int value) {
        k2.m(this, item, value);
    }

    @Override
    public void V(boolean value) {
        k2.b(this, value);
    }

    @Override
    public void a(o2 previous, o2 current, int value) {
        k2.j(this, previous, current, value);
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
    public void n(w1 trackGroups, o.c.a.b.v3.w trackSelections) {
        k2.n(this, trackGroups, trackSelections);
    }

    @Override
    public void o(List list) {
        k2.l(this, list);
    }

    @Override
    public void r(v1 value) {
        k2.d(this, value);
    }

    @Override
    public void v(g2 value) {
        k2.f(this, value);
    }

    @Override
    public void z(s0 value) {
        k2.h(this, value);
    }

    /**
     * Values other than 3 and 4 are ignored.
     */
    @Override
    public void e(int i) {
        // 3: ready, 4: ended
        if (i == 3) {
            this.soundItemHolder.getProgressAnimator().start();
        } else if (i == 4) {
            // The player service may be null. In that case the notification update is skipped.
            PlayerService playerService = this.soundItemHolder.getPlayerService();
            if (playerService != null) {
                playerService.updateNotificationPlaying();
            }
            SoundItemHolder soundItemHolder = this.soundItemHolder;
            // For the ended state, the variation at playingIndex is reset to progress 0 and marked
            // not playing.
            Variation variation = soundItemHolder.getVariation(soundItemHolder.playingIndex);
            variation.setProgress(0);
            variation.setPlaying(false);
            SoundItemHolder soundItemHolder2 = this.soundItemHolder;
            // d is called after the variation is reset, so it sees the cleared state.
            soundItemHolder2.d(soundItemHolder2.playingIndex);
            // The animator started in the ready state is stopped here.
            this.soundItemHolder.getProgressAnimator().cancel();
        }
    }
}
