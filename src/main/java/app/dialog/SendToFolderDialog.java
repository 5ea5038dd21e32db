/*
 * Shows a list of tags so the given mix can be filed under one of them. The adapter receives this
 * object; the tag-loading and move coroutines read its context and mixes. ListDividerDecoration
 * gives each row after the first a white divider.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.R;
import app.ixsavex.custom.SMButton;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.model.Mixes;

public final class SendToFolderDialog {
    public final Context context;
    public final Mixes mixes;
    public final StyledDialog dialog;
    public RecyclerView rvTagList;
    public SMButton btnCancel;

    public SendToFolderDialog(Context context, Mixes mixes) {
        this.context = context;
        this.mixes = mixes;
        StyledDialog.Builder builder = new StyledDialog.Builder(context);
        builder.setLayoutRes(R.layout.dialog_send_to_folder);
        this.dialog = builder.build();
        // Shown as soon as it is built, before the list and the button are bound.
        if (dialog != null) {
            dialog.showInActivity();
        }
        View rootView;
        if (dialog != null && (rootView = dialog.rootView) != null) {
            View rvTagList = rootView.findViewById(R.id.rvTagList);
            this.rvTagList = (RecyclerView) rvTagList;
            View btnCancel = rootView.findViewById(R.id.btnCancel);
            this.btnCancel = (SMButton) btnCancel;
        }
        // The adapter is handed this dialog, which gives it the context for the database and the
        // mix to move.
        this.rvTagList.setAdapter(new MixesTagAdapter(this));
        this.rvTagList.addItemDecoration(new ListDividerDecoration());
        // This dialog's own cancel listener closes it.
        this.btnCancel.setOnClickListener(new ItemDialogCancelListener(this));
    }
}
