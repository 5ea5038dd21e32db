/*
 * Shows the rename dialog for one mix: it looks up the title, name field and two buttons, sets the
 * title from the mix's current name, opens the keyboard and attaches a listener object to each
 * button. The confirm listener and RenameMixesContinuation reach back through the public fields,
 * and the continuation calls callback with dialog and then dismisses it. The fields are filled
 * before any listener is attached.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ixsavex.R;
import app.ixsavex.custom.SMButton;
import app.ixsavex.model.Mixes;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.utils.DensityUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Dialog to rename a mix.
 *
 * @property context App context to show dialog.
 * @property mixes Instance with current mix information.
 * @property callback Function to return when Mixes are modified.
 */
public final class RenameMixesDialog {
    /**
     * May be null if the builder yields no dialog; showing, lookup and the later dismissal check
     * for that.
     */
    public final StyledDialog dialog;

    public final Context context;
    public final Mixes mixes;
    /**
     * RenameMixesContinuation calls this with the dialog, before that dialog is dismissed.
     */
    public final Function1<? super StyledDialog, Unit> callback;

    /**
     * Title showing the name of the mix being renamed.
     */
    public TextView tvTitle;

    /**
     * Button to confirm the new name.
     */
    public SMButton btnRename;

    /**
     * Button to close the dialog without renaming.
     */
    public SMButton btnCancel;

    /**
     * Input field for the new name.
     */
    public EditText etName;

    public RenameMixesDialog(Context context, Mixes mixes, Function1<? super StyledDialog, Unit> callback) {
        this.context = context;
        this.mixes = mixes;
        this.callback = callback;
        StyledDialog.Builder builder = new StyledDialog.Builder(context);
        builder.setLayoutRes(R.layout.dialog_rename_mixes);
        dialog = builder.build();
        if (dialog != null) {
            dialog.showInActivity();
        }

        if (dialog != null) {
            View rootView = dialog.getRootView();
            if (rootView != null) {
                View textView = rootView.findViewById(R.id.tvTitle);
                tvTitle = (TextView) textView;

                View buttonView = rootView.findViewById(R.id.btnRename);
                btnRename = (SMButton) buttonView;

                buttonView = rootView.findViewById(R.id.btnCancel);
                btnCancel = (SMButton) buttonView;

                View editText = rootView.findViewById(R.id.etName);
                etName = (EditText) editText;

            }
        }

        // Builds the title with the name in single quotes, so a mix named Rain gives Rename
        // 'Rain'; a null name would be appended as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("Rename ");
        sb.append('\'');
        sb.append(mixes.getName());
        sb.append('\'');

        tvTitle.setText(sb.toString());

        // The keyboard opens on the name field as soon as the dialog appears.
        DensityUtils.showKeyboard(etName);

        btnRename.setOnClickListener(new RenameConfirmClickListener(this));

        btnCancel.setOnClickListener(new RenameMixesCancelListener(this));
    }


}
