package app.dialog;

import android.view.View;

import m.k.b.r_2;

import q.r.b.h;

/**
 * An OnClickListener that dismisses the dialog.
 */
public final class ItemDialogCancelListener implements View.OnClickListener {

  public final SendToFolderDialog owner;

  /**
   * Public constructor
   *
   * @param owner The owning class [SendToFolderDialog].
   */
  public ItemDialogCancelListener(SendToFolderDialog owner) {
    this.owner = owner;
  }

  /**
   * Calls y0(false, false) on the owner's dialog. Does nothing when that dialog is null.
   */
  @Override
  public final void onClick(View view) {
    h.e(
        this.owner, "this$0"
    );
    r_2 dialog = this.owner.dialog;
    if (dialog != null) {
      dialog.y0(false, false);
    }
  }
}
