package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ixsavex.R;
import app.ixsavex.custom.SMButton;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.utils.DensityUtils;

/**
 * Rename prompt built on the shared rename layout; the constructor shows it and wires both
 * buttons, so creating an instance is enough to display it.
 */
public final class RenameFolderDialog {
    public final Context context;
    public final String tag;
    public final StyledDialog dialog;
    public TextView tvTitle;
    public TextView tvDescription;
    public SMButton btnRename;
    public SMButton btnCancel;
    public EditText etName;

    public RenameFolderDialog(Context context, String tag) {
        this.context = context;
        this.tag = tag;
        StyledDialog.Builder builder = new StyledDialog.Builder(context);
        builder.setLayoutRes(R.layout.dialog_rename_mixes);
        this.dialog = builder.build();
        StyledDialog dialog = this.dialog;
        // The dialog is shown before its views are looked up below.
        if (dialog != null) {
            dialog.showInActivity();
        }
        StyledDialog dialog2 = this.dialog;
        View rootView;
        // Every line after this block requires a non-null dialog and root view, since the view
        // fields are only assigned here.
        if (dialog2 != null && (rootView = dialog2.rootView) != null) {
            View tvTitle = rootView.findViewById(R.id.tvTitle);
            this.tvTitle = (TextView) tvTitle;
            View tvDescription = rootView.findViewById(R.id.txtDescription);
            this.tvDescription = (TextView) tvDescription;
            View btnRename = rootView.findViewById(R.id.btnRename);
            this.btnRename = (SMButton) btnRename;
            View btnCancel = rootView.findViewById(R.id.btnCancel);
            this.btnCancel = (SMButton) btnCancel;
            View etName = rootView.findViewById(R.id.etName);
            this.etName = (EditText) etName;
        }
        TextView textView = this.tvTitle;
        textView.setText("Rename Folder");
        TextView textView2 = this.tvDescription;
        textView2.setText(context.getString(R.string.enter_a_new_name_for_this_folder));
        EditText editText = this.etName;
        editText.setHint("Folder name");
        EditText editText2 = this.etName;
        DensityUtils.showKeyboard(editText2);
        SMButton renameButton = this.btnRename;
        // Both handlers receive this instance rather than the field values.
        renameButton.setOnClickListener(new RenameFolderClickListener(this));
        SMButton cancelButton = this.btnCancel;
        cancelButton.setOnClickListener(new RenameFolderCancelListener(this));
    }
}
