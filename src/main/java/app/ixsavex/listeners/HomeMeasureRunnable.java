package app.ixsavex.listeners;

import app.ixsavex.activity.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HomeMeasureRunnable implements Runnable {
    public final HomeActivity activity;

    public HomeMeasureRunnable(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;
        Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        // Must run after the mini player has been measured; before that its measured height is
        // zero.
        homeActivity.setMiniPlayerOffset(homeActivity.getBinding().miniPlayerView.getMeasuredHeight());
        // A queue filled before the measure (an autoplayed mix) moved the mini player by 0: it moves now.
        if (homeActivity.queueAdapter.getItemCount() > 0) {
            homeActivity.getBinding().miniPlayerView.animate().translationY(-homeActivity.getMiniPlayerOffset()).setDuration(150).start();
        }
    }
}
