package app.ixsavex.dialog;

import android.content.DialogInterface;
import android.view.View;

public final class PositiveButtonClickListener implements View.OnClickListener {
    public final StyledDialog dialog;

    public PositiveButtonClickListener(StyledDialog styledDialog) {
        this.dialog = styledDialog;
    }

    /**
     * With a listener set, the listener gets getDialog() and DialogInterface.BUTTON_POSITIVE and
     * must dismiss the dialog itself.
     */
    @Override
    public final void onClick(View view) {
        // Without a listener the dialog is simply dismissed
        if (dialog.getBuilder().getPositiveListener() == null) {
            dialog.dismiss();
        } else {
            DialogInterface.OnClickListener listener = dialog.getBuilder().getPositiveListener();
            if (listener != null) {
                listener.onClick(dialog.getDialog(), DialogInterface.BUTTON_POSITIVE);
            }
        }
    }
}
