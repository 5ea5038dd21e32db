/*
 * Handles the cancel button of the delete confirmation by closing both the owner's
 * DeleteAllStorageDialog dialog and the confirmation dialog that was clicked.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteDismissListener implements DialogInterface.OnClickListener {
  public final DeleteAllStorageDialog owner;

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    DeleteAllStorageDialog storageDialog = this.owner;
    Intrinsics.checkNotNullParameter(storageDialog, "this$0");
    DialogFragment dialog = this.owner.dialog;
    if (dialog != null) {
      dialog.dismiss();
    }

    // Each dismiss is guarded on its own, so a null owner dialog still lets the clicked
    // confirmation close.
    if (dialogInterface != null) {
      dialogInterface.dismiss();
    }

  }

  public DeleteDismissListener(DeleteAllStorageDialog owner) {
    this.owner = owner;
  }
}
