/*
 * Runs on the main dispatcher after the mixes are deleted: it closes the dialog's fragment if one
 * is present, then tells the dialog's callback that the action was a delete. The body reads only
 * the dialog it was built with, so create ignores its scope value.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DismissAndSendDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MixesMoreDialog mixesMoreDialog;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        DialogFragment dialogFragment = this.mixesMoreDialog.dialog;
        // A null fragment is skipped, but the callback below still fires and receives that null.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        this.mixesMoreDialog.callback.invoke(this.mixesMoreDialog.dialog, "DELETE");
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DismissAndSendDeleteCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public DismissAndSendDeleteCoroutine(MixesMoreDialog dialog, Continuation<? super DismissAndSendDeleteCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.mixesMoreDialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DismissAndSendDeleteCoroutine(this.mixesMoreDialog, (Continuation) continuation);
    }
}
