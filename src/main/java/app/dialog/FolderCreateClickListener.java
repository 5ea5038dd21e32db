package app.dialog;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import q.r.b.h;

@SuppressWarnings("ALL")
public final class FolderCreateClickListener implements View.OnClickListener {
  public final CreateFolderDialog owner;

  @Override
  public final void onClick(View view) {
    h.e(this.owner, "this$0");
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
        o.c.a.d.a.i0(o.c.a.d.a.a(r.a.g0.c), null, null, new CreateFolderCoroutine(this.owner, null), 3, null);
      }
    }
  }

  public FolderCreateClickListener(CreateFolderDialog owner) {
    this.owner = owner;
  }
}
