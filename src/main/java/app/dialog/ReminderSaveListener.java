package app.dialog;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * An OnClickListener onto reminder save button in the dialog.
 */
public final class ReminderSaveListener implements View.OnClickListener {

  public final ReminderDialog owner;

  /**
   * Public constructor
   *
   * @param owner The owning class [ReminderDialog].
   */
  public ReminderSaveListener(ReminderDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view) {

    // Click listener of [btnAddOrRename].
    // Refer [ReminderDialog].
    Intrinsics.checkNotNullParameter(this.owner, "this$0");
    EditText edtName = this.owner.edtName;
    if (edtName == null) {
      Intrinsics.throwUninitializedPropertyAccessException("edtName");
      throw null;
    } else {
      Editable text = edtName.getText();
      Intrinsics.checkNotNullExpressionValue(text, "edtName.text");
      boolean isEmpty;
      if (text.length() == 0) {
        isEmpty = true;
      } else {
        isEmpty = false;
      }

      if (!isEmpty) {
        this.owner.onSave.invoke(
            owner.edtName.getText().toString()
        );
        // The dialog is dismissed only after onSave has received the name.
        DialogFragment dialog = this.owner.dialog;
        if (dialog != null) {
          dialog.dismiss();
        }
      }
    }
  }
}
