/*
 * Click handler for the delete-sounds button of DeleteAllStorageDialog: it opens a second
 * confirmation dialog on top of the first, with a cancel button and a "Yes, delete" button whose
 * handlers both receive the owning dialog.
 */
package app.dialog;

import android.view.View;

import app.ixsavex.R;
import app.ixsavex.dialog.StyledDialog;

public final class DeleteAllSoundsClickListener implements View.OnClickListener {
    public final DeleteAllStorageDialog owner;
    public DeleteAllSoundsClickListener(DeleteAllStorageDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        StyledDialog.Builder builder = new StyledDialog.Builder(owner.context);
        builder.setTitle(owner.context.getString(R.string.are_you_sure));
        builder.setMessage(owner.context.getString(R.string.you_will_not_have_access_to_any_offline));

        String string = owner.context.getString(R.string.cancel);
        // Both buttons keep the builder's default colors
        builder.setNegativeButton(string, new DismissClickListener(owner));
        // The confirm handler gets the owner, not this new dialog, so it can reach the owner's
        // listener and the owner's dialog.
        builder.setPositiveButton("Yes, delete", new ConfirmDeleteSoundsClickListener(owner));

        StyledDialog dialog = builder.build();
        if (dialog != null) {
            dialog.showInActivity();
        }
    }
}
