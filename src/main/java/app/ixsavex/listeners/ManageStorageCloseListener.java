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
        ManageStorageActivity manageStorageActivity = this.activity;
        Intrinsics.checkNotNullParameter(manageStorageActivity, "this$0");
        // Only closes the screen; no result code is set first.
        manageStorageActivity.finish();
    }
}
