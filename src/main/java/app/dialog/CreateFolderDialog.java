/*
 * Builds and shows the create-folder dialog from its layout, looks up the create and cancel
 * buttons and the name field, opens the keyboard on the name field, and hands each button a
 * listener object that holds this instance. The listeners reach back through the public fields
 * such as dialog, etName and callback, so those fields are state shared between this class and the
 * listener classes.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.ixsavex.R;
import app.ixsavex.custom.SMButton;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.utils.DensityUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Show dialog to create a new folder.
 *
 * @property context App context to show dialog on.
 * @property callback Function called with the dialog.
 */
public final class CreateFolderDialog {

    /**
     * May be null if the builder yields no dialog; the show and lookup steps below check for that.
     */
    public final StyledDialog dialog;

    /**
     * Button to create a new folder.
     */
    public SMButton btnCreate;

    /**
     * Button to cancel creation of a folder.
     */
    public SMButton btnCancel;

    /**
     * Input field to enter a name for the folder.
     */
    public EditText etName;

    public final Context context;
    /**
     * Receives the dialog; this class never invokes it itself, and it is exposed for the listeners
     * that are given this instance.
     */
    public final Function1<? super StyledDialog, Unit> callback;

    public CreateFolderDialog(Context context, Function1<? super StyledDialog, Unit> callback) {
        this.context = context;
        this.callback = callback;
        StyledDialog.Builder builder = new StyledDialog.Builder(context);
        builder.setLayoutRes(R.layout.dialog_create_new_folder);
        dialog = builder.build();
        if (dialog != null) {
            dialog.showInActivity();
        }

        if (dialog != null) {
            View rootView = dialog.getRootView();
            if (rootView != null) {

                // The button and field references stay null if the dialog or its root view is
                // missing.
                View buttonView = rootView.findViewById(R.id.btnCreate);
                btnCreate = (SMButton) buttonView;
                buttonView = rootView.findViewById(R.id.btnCancel);
                btnCancel = (SMButton) buttonView;

                View nameView = rootView.findViewById(R.id.etName);
                etName = (EditText) nameView;

            }
        }

        // The keyboard opens on the name field as soon as the dialog appears.
        DensityUtils.showKeyboard(etName);

        // Both listeners get this instance rather than single fields, so they read the current
        // values of etName, dialog and callback when clicked.
        btnCreate.setOnClickListener(new FolderCreateClickListener(this));

        btnCancel.setOnClickListener(new FolderDialogCancelListener(this));
    }
}
