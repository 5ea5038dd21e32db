package app.dialog;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import q.r.b.h;

/**
 * An OnClickListener that launches [RenameTagCoroutine] once a name is entered.
 */
public final class NewReminderClickListener implements View.OnClickListener {

  public final RenameFolderDialog owner;

  /**
   * Public constructor
   *
   * @param owner The owning class [RenameFolderDialog].
   */
  public NewReminderClickListener(RenameFolderDialog owner) {
    this.owner = owner;
  }

  /**
   * Starts RenameTagCoroutine only when the name field holds at least one character. An empty
   * field makes the click do nothing.
   */
  @Override
  public final void onClick(View view) {
    h.e(
        this.owner, "this$0"
    );
    EditText etName = this.owner.etName;
    if (etName == null) {
      h.k("etName");
      throw null;
    } else {
      Editable text = etName.getText();
      h.d(text, "etName.text");
      boolean isEmpty;
      if (text.length() == 0) {
        isEmpty = true;
      } else {
        isEmpty = false;
      }

      if (!isEmpty) {
        o.c.a.d.a.i0(
            o.c.a.d.a.a(
                r.a.g0.c
            ), null, null, new RenameTagCoroutine(
                this.owner, null
            ), 3, null
        );
      }
    }
  }
}
