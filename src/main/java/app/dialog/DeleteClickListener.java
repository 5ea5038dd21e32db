package app.dialog;

import android.view.View;

import app.ixsavex.R;
import app.ixsavex.dialog.StyledDialog;

import q.r.b.h;

public final class DeleteClickListener implements View.OnClickListener {
  public final DeleteAllStorageDialog owner;

  @Override
  public final void onClick(View view) {
    DeleteAllStorageDialog storageDialog = this.owner;
    h.e(storageDialog, "this$0");
    StyledDialog.Builder builder = new StyledDialog.Builder(this.owner.context);
    builder.title = this.owner.context.getString(R.string.are_you_sure);
    builder.message = this.owner.context.getString(R.string.you_will_not_have_access_to_any_offline);
    String cancelText = this.owner.context.getString(R.string.cancel);
    h.d(cancelText, "context.getString(R.string.cancel)");
    StyledDialog.Builder.setNegativeButton$default(builder, cancelText, new DeleteDismissListener(
        this.owner
    ), 0, 4);
    StyledDialog.Builder.setPositiveButton$default(builder, "Yes, delete", new ConfirmClickListener(
        this.owner
    ), 0, 4);
    StyledDialog confirmDialog = builder.build();
    if (confirmDialog != null) {
      confirmDialog.showInActivity();
    }

  }

  public DeleteClickListener(DeleteAllStorageDialog owner) {
    this.owner = owner;
  }
}
