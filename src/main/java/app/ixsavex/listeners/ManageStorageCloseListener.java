/*
 * Closes the storage screen on click by finishing the activity it was built with; no result is
 * set.
 */
package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.activity.ManageStorageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ManageStorageCloseListener implements View.OnClickListener {
    public final ManageStorageActivity activity;

    public ManageStorageCloseListener(ManageStorageActivity manageStorageActivity) {
        this.activity = manageStorageActivity;
    }

    @Override
    public final void onClick(View view) {
        // A null activity throws here, before finish() is reached.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        this.activity.finish();
    }
}
