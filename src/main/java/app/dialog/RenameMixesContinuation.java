/*
 * Coroutine body that finishes a RenameMixesDialog: it calls the dialog's callback with its
 * StyledDialog and then dismisses that dialog. create builds a fresh instance bound to the same
 * dialog and completion. invoke creates one and runs its body at once with Unit, and the body
 * never suspends.
 */
package app.dialog;

import app.ixsavex.dialog.StyledDialog;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "app.ixsavex.dialog.RenameMixesDialog$setListeners$1$1$1", f = "RenameMixesDialog.kt", l = {}, m = "invokeSuspend")
public final class RenameMixesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RenameMixesDialog renameMixesDialog;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RenameMixesContinuation(this.renameMixesDialog, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((RenameMixesContinuation) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure, before any side effect happens.
        ResultKt.throwOnFailure(result);
        // The callback runs first, so it receives the dialog while it is still shown.
        this.renameMixesDialog.callback.invoke(this.renameMixesDialog.dialog);
        StyledDialog dialog = this.renameMixesDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }

    public RenameMixesContinuation(RenameMixesDialog renameMixesDialog, Continuation completion) {
        super(2, completion);
        this.renameMixesDialog = renameMixesDialog;
    }
}
