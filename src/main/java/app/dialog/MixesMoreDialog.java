/*
 * Builds a StyledDialog with the mix-options layout, shows it at once, then wires its four rows.
 * Rename and move both dismiss the dialog first. Rename then hands the dialog and the key "RENAME"
 * to the caller's callback, while move opens SendToFolderDialog for the same mix. Delete and
 * cancel go to DeleteMixListener and MixesMoreCancelListener, which get this whole object so they
 * can reach its dialog, mix and callback.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ixsavex.R;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.model.Mixes;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Options of a saved mix, opened by a tap on its row (MixClickListener): rename, move to a folder,
 * delete or cancel.
 *
 * @property context App context to show dialog on.
 * @property mixes The mix the options act on.
 * @property callback Told "RENAME" when renaming is chosen, and "DELETE" once the mix is deleted.
 */
public final class MixesMoreDialog {

    public final StyledDialog dialog;

    public final Context context;
    public final Mixes mixes;
    public final Function2<? super StyledDialog, ? super String, Unit> callback;

    public TextView tvRename;
    public TextView tvSendToFolder;
    public TextView tvDelete;
    public TextView tvCancel;

    public MixesMoreDialog(Context context, Mixes mixes, Function2<? super StyledDialog, ? super String, Unit> callback) {
        this.context = context;
        this.mixes = mixes;
        this.callback = callback;
        StyledDialog.Builder builder = new StyledDialog.Builder(context);
        builder.setLayoutRes(R.layout.dialog_mixes_more);
        dialog = builder.build();
        if (dialog != null) {
            dialog.showInActivity();
        }

        if (dialog != null) {
            View rootView = dialog.getRootView();
            if (rootView != null) {
                tvRename = rootView.findViewById(R.id.tvRename);
                tvSendToFolder = rootView.findViewById(R.id.tvSendToFolder);
                tvDelete = rootView.findViewById(R.id.tvDelete);
                tvCancel = rootView.findViewById(R.id.tvCancel);
            }
        }

        // The callback (MixEventLambda) opens RenameMixesDialog on "RENAME".
        tvRename.setOnClickListener(view -> {
            dialog.dismiss();
            // Dismissing before the callback means the rename dialog it opens is not shown under
            // this menu.
            callback.invoke(dialog, "RENAME");
        });
        tvSendToFolder.setOnClickListener(view -> {
            dialog.dismiss();
            // The folder chooser gets the same context and mix; the instance is not kept here.
            new SendToFolderDialog(context, mixes);
        });
        // These listeners take this object rather than single values, so they read dialog, mixes
        // and callback from it when clicked.
        tvDelete.setOnClickListener(new DeleteMixListener(this));
        tvCancel.setOnClickListener(new MixesMoreCancelListener(this));
    }
}
