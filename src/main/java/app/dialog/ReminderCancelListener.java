package app.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * An OnClickListener onto reminder cancel button in the dialog.
 */
public final class ReminderCancelListener implements View.OnClickListener {

  public final ReminderDialog owner;

  /**
   * Public constructor
   *
   * @param owner The owning class [ReminderDialog].
   */
  public ReminderCancelListener(ReminderDialog owner) {
    this.owner = owner;
  }

  /**
   * Dismisses the owner's dialog. Nothing happens when that dialog is null, and
   * the reminder name is not saved.
   */
  @Override
  public final void onClick(View view) {

    // Click listener of [btnCancel].
    // Refer [ReminderDialog].
    Intrinsics.checkNotNullParameter(
        this.owner, "this$0"
    );
    DialogFragment dialog = this.owner.dialog;
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
