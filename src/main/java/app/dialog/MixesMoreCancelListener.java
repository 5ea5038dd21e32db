/*
 * Dismisses the MixesMoreDialog's fragment when cancel is tapped.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class MixesMoreCancelListener implements View.OnClickListener {
    public final MixesMoreDialog mixesMoreDialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogFragment dialog = mixesMoreDialog.dialog;
        // The fragment field may be null, in which case the click does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public MixesMoreCancelListener(MixesMoreDialog mixesMoreDialog) {
        this.mixesMoreDialog = mixesMoreDialog;
    }
}
