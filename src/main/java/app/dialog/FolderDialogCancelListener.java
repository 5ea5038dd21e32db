package app.dialog;

import android.view.View;

import m.k.b.r_2;

import q.r.b.h;

@SuppressWarnings("ALL")
public final class FolderDialogCancelListener implements View.OnClickListener {
  public final CreateFolderDialog owner;

  /**
   * Calls y0(false, false) on the owner's dialog, or does nothing if it is null.
   */
  @Override
  public final void onClick(View view) {
    h.e(this.owner, "this$0");
    r_2 dialog = this.owner.dialog;
    if (dialog != null) {
      dialog.y0(false, false);
    }
  }

  public FolderDialogCancelListener(CreateFolderDialog owner) {
    this.owner = owner;
  }
}
