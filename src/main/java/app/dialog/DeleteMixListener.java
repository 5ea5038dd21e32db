package app.dialog;

import android.view.View;

import kotlinx.coroutines.Dispatchers;

public final class DeleteMixListener implements View.OnClickListener {
    public final MixesMoreDialog mixesMoreDialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MixesMoreDialog mixesMoreDialog = this.mixesMoreDialog;
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        // Starts the delete in a new coroutine and returns at once; the dialog stays open until
        // DeleteMixCoroutine finishes the delete.
        o.c.a.d.a.i0(o.c.a.d.a.a(Dispatchers.c), null, null, new DeleteMixCoroutine(mixesMoreDialog, null), 3, null);
    }

    public DeleteMixListener(MixesMoreDialog mixesMoreDialog) {
        this.mixesMoreDialog = mixesMoreDialog;
    }
}
