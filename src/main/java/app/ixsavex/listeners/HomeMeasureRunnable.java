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
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // Must run after the mini player has been measured; before that its measured height is
        // zero.
        this.activity.setMiniPlayerOffset(this.activity.getBinding().miniPlayerView.getMeasuredHeight());
        // A queue filled before the measure (an autoplayed mix) moved the mini player by 0: it moves now.
        if (this.activity.queueAdapter.getItemCount() > 0) {
            this.activity.getBinding().miniPlayerView.animate().translationY(-this.activity.getMiniPlayerOffset()).setDuration(150).start();
        }
    }
}
