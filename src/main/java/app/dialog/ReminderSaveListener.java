package app.dialog;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import m.k.b.r_2;

import q.r.b.h;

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
    h.e(this.owner, "this$0");
    EditText edtName = this.owner.edtName;
    if (edtName == null) {
      h.k("edtName");
      throw null;
    } else {
      Editable text = edtName.getText();
      h.d(text, "edtName.text");
      boolean isEmpty;
      if (text.length() == 0) {
        isEmpty = true;
      } else {
        isEmpty = false;
      }

      if (!isEmpty) {
        this.owner.onSave.b(
            owner.edtName.getText().toString()
        );
        // y0 is called only after onSave has received the name.
        r_2 dialog = this.owner.dialog;
        if (dialog != null) {
          dialog.y0(false, false);
        }
      }
    }
  }
}
