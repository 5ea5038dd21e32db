/*
 * Handles a click by choosing between saving and removing a mix, with the mini player's tag as the
 * switch between the two paths.
 */
package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.Mixes;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class HomePlayClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomePlayClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // With no mix tagged on the mini player, saveMix gets null. Otherwise
        // RemoveMixesCoroutine runs instead.
        if (this.activity.getBinding().miniPlayerView.getTag() == null) {
            this.activity.saveMix((Mixes) null);
        } else {
            // The activity itself is the coroutine scope here, so the removal job runs on the IO
            // dispatcher and belongs to that scope.
            BuildersKt.launch(this.activity, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RemoveMixesCoroutine(this.activity));
        }
    }
}
