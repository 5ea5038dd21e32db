package app.dialog;

import android.view.View;

public final class MixesMoreCancelListener implements View.OnClickListener {
    public final MixesMoreDialog mixesMoreDialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MixesMoreDialog mixesMoreDialog = this.mixesMoreDialog;
        m.k.b.r_2 dialog = mixesMoreDialog.dialog;
        // A null dialog makes this a no-op; cancelling never calls the dialog's callback.
        if (dialog != null) {
            dialog.y0(false, false);
        }
    }

    public MixesMoreCancelListener(MixesMoreDialog mixesMoreDialog) {
        this.mixesMoreDialog = mixesMoreDialog;
    }
}
