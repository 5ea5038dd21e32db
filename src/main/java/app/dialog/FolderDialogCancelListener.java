/*
 * Click handler bound to a CreateFolderDialog that closes its dialog without creating anything;
 * the owner is set once in the constructor and read on each click.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class FolderDialogCancelListener implements View.OnClickListener {
  public final CreateFolderDialog owner;

  /**
   * Dismisses the owner's dialog, or does nothing if it is null.
   */
  @Override
  public final void onClick(View view) {
    Intrinsics.checkNotNullParameter(this.owner, "this$0");
    DialogFragment dialog = this.owner.dialog;
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  public FolderDialogCancelListener(CreateFolderDialog owner) {
    this.owner = owner;
  }
}
