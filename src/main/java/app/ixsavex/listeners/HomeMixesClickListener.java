package app.ixsavex.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.Mixes;

import kotlin.jvm.internal.Intrinsics;

public final class HomeMixesClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeMixesClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Opens MixDetailsFragment (Now Playing) with the mix currently tagged on the mini player and adds it to
        // the back stack.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        FragmentTransaction transaction = this.activity.getSupportFragmentManager().beginTransaction();
        // Slide animations: an interpolator resource fails to load as a fragment animation.
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        Object tag = this.activity.getBinding().miniPlayerView.getTag();
        // Without a tag the fragment gets a null mix under "extra_data". A tag of another type
        // throws ClassCastException.
        Mixes mixes = tag == null ? null : (Mixes) tag;
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_data", mixes);
        Fragment nowPlayingFragment = new MixDetailsFragment();
        nowPlayingFragment.setArguments(bundle);
        transaction.add(android.R.id.content, nowPlayingFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
