package app.ixsavex.listeners;

import android.os.Bundle;
import android.view.View;

import app.ixsavex.activity.HomeActivity;
import app.listeners.NowPlayingFragment;
import app.ixsavex.model.Mixes;

import m.k.b.f1;
import m.k.b.y;

public final class HomeMixesClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeMixesClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Opens NowPlayingFragment with the mix currently tagged on the mini player and adds it to
        // the back stack.
        HomeActivity homeActivity = this.activity;
        q.r.b.h.e(homeActivity, "this$0");
        f1 fragmentManager = homeActivity.m();
        m.k.b.a aVar = new m.k.b.a(fragmentManager);
        aVar.o(17432580, 17432581, 17432580, 17432581);
        Object tag = homeActivity.getBinding().miniPlayer.getTag();
        // Without a tag the fragment gets a null mix under "extra_data". A tag of another type
        // throws ClassCastException.
        Mixes mixes = tag == null ? null : (Mixes) tag;
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_data", mixes);
        y nowPlayingFragment = new NowPlayingFragment();
        nowPlayingFragment.t0(bundle);
        aVar.b(16908290, nowPlayingFragment);
        aVar.d(null);
        aVar.f();
    }
}
