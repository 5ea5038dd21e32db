package app.dialog;

import android.content.DialogInterface;

import m.k.b.r_2;

import q.r.b.h;

public final class DeleteDismissListener implements DialogInterface.OnClickListener {
  public final DeleteAllStorageDialog owner;

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    DeleteAllStorageDialog storageDialog = this.owner;
    h.e(storageDialog, "this$0");
    r_2 dialog = this.owner.dialog;
    if (dialog != null) {
      dialog.y0(false, false);
    }

    if (dialogInterface != null) {
      dialogInterface.dismiss();
    }

  }

  public DeleteDismissListener(DeleteAllStorageDialog owner) {
    this.owner = owner;
  }
}
