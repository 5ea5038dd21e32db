/*
 * Shows a rename prompt for a folder, reusing the rename-mixes layout and retitling it. The
 * constructor builds and shows the dialog, binds its views from the root view, then overrides the
 * title, description and hint. It also opens the keyboard and hands this object to both button
 * listeners, which can read tag, context, dialog and the bound views from its fields.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ixsavex.R;
import app.ixsavex.custom.SMButton;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.utils.DensityUtils;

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
        // The dialog is shown before its views are bound and filled in.
        if (dialog != null) {
            dialog.showInActivity();
        }
        View rootView;
        if (dialog != null && (rootView = dialog.rootView) != null) {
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
        // The layout is shared with mix renaming, so the title and hint are set here to fit
        // folders.
        this.tvTitle.setText("Rename Folder");
        this.tvDescription.setText(context.getString(R.string.enter_a_new_name_for_this_folder));
        this.etName.setHint("Folder name");
        DensityUtils.showKeyboard(this.etName);
        this.btnRename.setOnClickListener(new RenameFolderClickListener(this));
        this.btnCancel.setOnClickListener(new RenameFolderCancelListener(this));
    }
}
