/*
 * Keeps its NarrationSpeedDialog and reads that owner's dialog field only when the click happens.
 * A dialog assigned after this listener was built is therefore still the one dismissed.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * An OnClickListener that dismisses the narration speed dialog without choosing a speed.
 */
public final class DismissClickListener2 implements View.OnClickListener {

  public final NarrationSpeedDialog owner;

  /**
   * Public constructor
   *
   * @param owner The owning class [NarrationSpeedDialog].
   */
  public DismissClickListener2(NarrationSpeedDialog owner) {
    this.owner = owner;
  }

  /**
   * Dismisses the owner's dialog. Does nothing when that dialog is null.
   */
  @Override
  public final void onClick(View view) {
    DialogFragment dialog = this.owner.dialog;
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
