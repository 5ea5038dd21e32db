package app.dialog;

import android.view.View;

import m.k.b.r_2;

import q.r.b.h;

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
   * Calls y0(false, false) on the owner's dialog. Nothing happens when that dialog is null, and
   * the reminder name is not saved.
   */
  @Override
  public final void onClick(View view) {

    // Click listener of [btnCancel].
    // Refer [ReminderDialog].
    h.e(
        this.owner, "this$0"
    );
    r_2 dialog = this.owner.dialog;
    if (dialog != null) {
      dialog.y0(false, false);
    }
  }
}
