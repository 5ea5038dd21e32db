/*
 * Click handler for DeleteAllStorageDialog. It first reports FALSE to the owner's listener, then
 * dismisses the clicked dialog and the owner's StyledDialog, each only when it is non-null.
 */
package app.dialog;

import android.content.DialogInterface;

import app.ixsavex.dialog.StyledDialog;

public final class ConfirmDeleteSoundsClickListener implements DialogInterface.OnClickListener {
    public final DeleteAllStorageDialog owner;
    public ConfirmDeleteSoundsClickListener(DeleteAllStorageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.listener.invoke(Boolean.FALSE);
        if (dialog != null) {
            dialog.dismiss();
        }
        StyledDialog styledDialog = owner.dialog;
        if (styledDialog != null) {
            styledDialog.dismiss();
        }
    }
}
