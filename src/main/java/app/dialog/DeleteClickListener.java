/*
 * Opens a confirmation dialog when the delete control is clicked. Its cancel button gets a
 * DeleteDismissListener and its "Yes, delete" button gets a ConfirmClickListener, both bound to
 * the same DeleteAllStorageDialog owner. The title, message and cancel text come from string
 * resources read through the owner's context.
 */
package app.dialog;

import android.view.View;

import app.ixsavex.R;
import app.ixsavex.dialog.StyledDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener implements View.OnClickListener {
  public final DeleteAllStorageDialog owner;

  @Override
  public final void onClick(View view) {
    DeleteAllStorageDialog storageDialog = this.owner;
    Intrinsics.checkNotNullParameter(storageDialog, "this$0");
    StyledDialog.Builder builder = new StyledDialog.Builder(this.owner.context);
    builder.setTitle(this.owner.context.getString(R.string.are_you_sure));
    builder.setMessage(this.owner.context.getString(R.string.you_will_not_have_access_to_any_offline));
    String cancelText = this.owner.context.getString(R.string.cancel);
    Intrinsics.checkNotNullExpressionValue(cancelText, "context.getString(R.string.cancel)");
    builder.setNegativeButton(cancelText, new DeleteDismissListener(
        this.owner
    ));
    builder.setPositiveButton("Yes, delete", new ConfirmClickListener(
        this.owner
    ));
    // build() may return null; the confirmation is then not shown and the click has no visible
    // effect.
    StyledDialog confirmDialog = builder.build();
    if (confirmDialog != null) {
      confirmDialog.showInActivity();
    }

  }

  public DeleteClickListener(DeleteAllStorageDialog owner) {
    this.owner = owner;
  }
}
