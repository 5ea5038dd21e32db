/*
 * Starts the mix deletion off the main thread when its view is clicked.
 */
package app.dialog;

import android.view.View;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DeleteMixListener implements View.OnClickListener {
    public final MixesMoreDialog mixesMoreDialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each click creates a new scope on the IO dispatcher, so the database delete runs there;
        // repeated clicks launch repeated deletes.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteMixCoroutine(mixesMoreDialog, null));
    }

    public DeleteMixListener(MixesMoreDialog mixesMoreDialog) {
        this.mixesMoreDialog = mixesMoreDialog;
    }
}
