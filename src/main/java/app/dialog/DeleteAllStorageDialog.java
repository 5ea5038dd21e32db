/*
 * Shows a dialog that offers two deletions, sounds or stories, and wires each button to a listener
 * object that holds this instance. The delete-sounds path opens a further confirmation dialog
 * whose handlers call listener and dismiss dialog through this object's public fields. The story
 * button is handled by DeleteClickListener. The constructor fills these fields before it attaches
 * any listener, so they are set before the first click.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import app.ixsavex.R;
import app.ixsavex.custom.SMButton;
import app.ixsavex.dialog.StyledDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Dialog asking the user which downloaded media to delete.
 *
 * @property context App context to show dialog.
 * @property listener Function called with the chosen deletion option.
 */
public final class DeleteAllStorageDialog {

    /**
     * May be null if the builder yields no dialog; the confirmation handlers check it before
     * dismissing.
     */
    public final StyledDialog dialog;

    /**
     * Button to delete all sound.
     */
    public SMButton btnDeleteSound;

    /**
     * Button to delete all story.
     */
    public SMButton btnDeleteStory;

    /**
     * Context of the app.
     */
    public final Context context;

    /**
     * Called with item is selected from dialog.
     */
    public final Function1<? super Boolean, Unit> listener;

    public DeleteAllStorageDialog(Context context, Function1<? super Boolean, Unit> listener) {
        this.context = context;
        this.listener = listener;
        StyledDialog.Builder builder = new StyledDialog.Builder(context);
        builder.setLayoutRes(R.layout.dialog_delete_all_storage);
        dialog = builder.build();
        if (dialog != null) {
            dialog.showInActivity();
        }

        if (dialog != null) {
            View rootView = dialog.getRootView();
            if (rootView != null) {
                // Both button fields stay null if the dialog or its root view is missing.
                View buttonView = rootView.findViewById(R.id.btnDeleteSound);
                btnDeleteSound = (SMButton) buttonView;

                buttonView = rootView.findViewById(R.id.btnDeleteStory);
                btnDeleteStory = (SMButton) buttonView;
            }
        }

        // Listeners are attached last, after the button fields have been looked up from the
        // dialog's root view.
        btnDeleteSound.setOnClickListener(new DeleteAllSoundsClickListener(this));

        btnDeleteStory.setOnClickListener(new DeleteClickListener(this));

    }
}
