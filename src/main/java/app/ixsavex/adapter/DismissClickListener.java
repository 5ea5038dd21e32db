/*
 * Dialog button handler that dismisses the clicked dialog whatever button was pressed; it holds no
 * state, so one shared instance suffices.
 */
package app.ixsavex.adapter;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
