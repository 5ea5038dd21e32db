/*
 * Negative-button handler for the confirmation raised by DeleteAllSoundsClickListener: it closes
 * the owner's dialog and then the clicked one, without calling the owner's listener, so cancelling
 * reports nothing.
 */
package app.dialog;

import android.content.DialogInterface;

import app.ixsavex.dialog.StyledDialog;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final DeleteAllStorageDialog owner;
    public DismissClickListener(DeleteAllStorageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        StyledDialog styledDialog = owner.dialog;
        if (styledDialog != null) {
            styledDialog.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
