/*
 * On click, opens the delete-all-storage dialog for the activity and passes
 * ManageStorageToggleLambda as its callback.
 */
package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.activity.ManageStorageActivity;
import app.dialog.DeleteAllStorageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ManageStorageDialogListener implements View.OnClickListener {
    public final ManageStorageActivity activity;

    public ManageStorageDialogListener(ManageStorageActivity manageStorageActivity) {
        this.activity = manageStorageActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // The dialog object is not kept; constructing it is the whole of this listener's work.
        new DeleteAllStorageDialog(this.activity, new ManageStorageToggleLambda(this.activity));
    }
}
