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
        DeleteAllStorageDialog owner = this.owner;
        StyledDialog.Builder builder = new StyledDialog.Builder(owner.context);
        builder.setTitle(owner.context.getString(R.string.are_you_sure));
        builder.setMessage(owner.context.getString(R.string.you_will_not_have_access_to_any_offline));

        String string = owner.context.getString(R.string.cancel);
        // Button helpers taking the builder, the default color and the default-argument mask
        StyledDialog.Builder.setNegativeButton(builder, string, new DismissClickListener(owner), 0, 4);
        StyledDialog.Builder.setPositiveButton(builder, "Yes, delete", new DeclineClickListener(owner), 0, 4);

        StyledDialog dialog = builder.build();
        if (dialog != null) {
            dialog.showInActivity();
        }
    }
}
