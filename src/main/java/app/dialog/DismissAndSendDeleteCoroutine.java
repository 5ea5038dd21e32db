package app.dialog;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Last step of a delete. It runs only after DeleteMixCoroutine has removed the mix from the
 * database.
 */
public final class DismissAndSendDeleteCoroutine extends SuspendLambda implements Function2 {
    public final MixesMoreDialog mixesMoreDialog;

    @Override
    public final Object invokeSuspend(Object obj) {
        o.c.a.d.a.N0(obj);
        m.k.b.r_2 dialogFragment = this.mixesMoreDialog.dialog;
        // Dismissal comes before the callback, and the callback receives the dialog field even
        // when it is null.
        if (dialogFragment != null) {
            dialogFragment.y0(false, false);
        }
        this.mixesMoreDialog.callback.invoke(this.mixesMoreDialog.dialog, "DELETE");
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DismissAndSendDeleteCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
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
