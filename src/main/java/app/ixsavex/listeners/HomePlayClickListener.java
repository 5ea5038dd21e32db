package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.Mixes;

public final class HomePlayClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomePlayClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        q.r.b.h.e(homeActivity, "this$0");
        // With no mix tagged on the mini player, saveMixes gets null. Otherwise
        // RemoveMixesCoroutine runs instead.
        if (homeActivity.getBinding().miniPlayer.getTag() == null) {
            homeActivity.saveMixes((Mixes) null);
        } else {
            o.c.a.d.a.i0(homeActivity, r.a.g0.c, null, new RemoveMixesCoroutine(homeActivity, null), 2, null);
        }
    }
}
