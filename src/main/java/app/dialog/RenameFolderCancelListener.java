/*
 * Cancel handler of RenameFolderDialog. The owner check throws at once if it is null, and the
 * dialog field is read only when the click happens.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * An OnClickListener that dismisses the dialog.
 */
public final class RenameFolderCancelListener implements View.OnClickListener {

  public final RenameFolderDialog owner;

  /**
   * Public constructor
   *
   * @param owner The owning class [RenameFolderDialog].
   */
  public RenameFolderCancelListener(RenameFolderDialog owner) {
    this.owner = owner;
  }

  /**
   * Dismisses the owner's dialog. Does nothing when that dialog is null.
   */
  @Override
  public final void onClick(View view) {
    Intrinsics.checkNotNullParameter(
        this.owner, "this$0"
    );
    DialogFragment dialog = this.owner.dialog;
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
