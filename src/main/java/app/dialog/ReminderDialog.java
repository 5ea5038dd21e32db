/*
 * Shows a dialog for naming a new reminder or renaming an existing one, and hands the entered name
 * to a callback. The constructor builds and shows a StyledDialog from the add/rename layout, then
 * binds the name field, the title and two buttons from its root view. It sets the title by whether
 * a reminder was given, opens the keyboard on the name field, and attaches a ReminderSaveListener
 * and a ReminderCancelListener. Those listeners read edtName, onSave and dialog from this object.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ixsavex.R;
import app.ixsavex.custom.SMButton;
import app.ixsavex.model.Reminder;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.utils.DensityUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderDialog {
  public final StyledDialog dialog;
  /**
   * Null means a new reminder is being named; non-null switches the title to rename mode.
   */
  public final Reminder reminder;
  /**
   * Receives the typed name when the save button is clicked with non-empty text; the dialog is
   * closed after it returns.
   */
  public final Function1<String, Unit> onSave;
  public EditText edtName;
  public TextView tvTitle;

  public SMButton btnAddOrRename;
  public SMButton btnCancel;

  public ReminderDialog(Context context, Reminder reminder, Function1<? super String, Unit> action) {
    Intrinsics.checkNotNullParameter(
        context, "context"
    );
    Intrinsics.checkNotNullParameter(
        action, "callback"
    );
    this.reminder = reminder;
    this.onSave = (Function1<String, Unit>) action;
    StyledDialog.Builder builder = new StyledDialog.Builder(
        context
    );
    builder.setLayoutRes(
        R.layout.dialog_add_rename_reminder
    );
    this.dialog = builder.build();
    // If build() returns null, the views stay unset and the title step below throws.
    if (this.dialog != null) {
      this.dialog.showInActivity();
    }

    if (this.dialog != null) {
      View rootView = this.dialog.rootView;
      if (rootView != null) {
        View edtName = rootView.findViewById(
            R.id.edtName
        );
        Intrinsics.checkNotNullExpressionValue(
            edtName, "it.findViewById(R.id.edtName)"
        );
        this.edtName = (EditText) edtName;
        View tvTitle = rootView.findViewById(
            R.id.tvTitle
        );
        Intrinsics.checkNotNullExpressionValue(
            tvTitle, "it.findViewById(R.id.tvTitle)"
        );
        this.tvTitle = (TextView) tvTitle;
        View btnAddOrRename = rootView.findViewById(
            R.id.btnAddOrRenameReminder
        );
        Intrinsics.checkNotNullExpressionValue(
            btnAddOrRename, "it.findViewById(R.id.btnAddOrRenameReminder)"
        );
        this.btnAddOrRename = (SMButton) btnAddOrRename;
        View btnCancel = rootView.findViewById(
            R.id.btnCancel
        );
        Intrinsics.checkNotNullExpressionValue(
            btnCancel, "it.findViewById(R.id.btnCancel)"
        );
        this.btnCancel = (SMButton) btnCancel;
      }
    }

    TextView title;
    // For a reminder titled Walk the title reads "Rename Walk"; a null title from getTitle() would
    // read "Rename null".
    if (reminder != null) {
      title = this.tvTitle;
      if (title != null) {
        title.setText(
            Intrinsics.stringPlus(
                "Rename ", reminder.getTitle()
            )
        );
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
        throw null;
      }
    } else {
      title = this.tvTitle;
      if (title != null) {
        title.setText(context.getString(
            R.string.name_reminder
        ));
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("tvTitle");
        throw null;
      }
    }

    EditText nameField;

    nameField = this.edtName;
    if (nameField == null) {
      Intrinsics.throwUninitializedPropertyAccessException("edtName");
      throw null;
    }
    // Runs only after the field is bound and null-checked; an unbound field throws before the
    // keyboard is requested.
    DensityUtils.showKeyboard(nameField);
    // Save is wired before cancel. A missing button throws rather than being left without a
    // listener.
    if (this.btnAddOrRename != null) {
      View button = this.btnAddOrRename;
      if (button != null) {
        button.setOnClickListener(new ReminderSaveListener(this));
        if (this.btnCancel != null) {
          button = this.btnCancel;
          if (button != null) {
            button.setOnClickListener(new ReminderCancelListener(this));
            return;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("btnCancel");
          throw null;
        }
      }
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("btnAddOrRename");
      throw null;
    }
  }
}
