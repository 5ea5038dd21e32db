/*
 * Deletes the dialog's mixes through the sound DAO, then hands off to the main dispatcher, where
 * DismissAndSendDeleteCoroutine closes the dialog and reports the deletion. invoke builds a fresh
 * instance through create, which stores the coroutine scope in the scope field, and then runs
 * invokeSuspend at once. The scope has to be set before the body runs because the follow-up launch
 * uses it.
 */
package app.dialog;

import app.ixsavex.roomDB.IxsaVexDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class DeleteMixCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, to the value it is given; invokeSuspend casts it to CoroutineScope for
     * the follow-up launch.
     */
    public Object scope;
    public final MixesMoreDialog mixesMoreDialog;

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if resumed with a failure; the first run from invoke passes Unit, so it returns
        // normally.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        IxsaVexDatabase.Companion.getInstance(this.mixesMoreDialog.context).getSoundDao().deleteMixes(this.mixesMoreDialog.mixes);
        // The delete above runs on the launcher's dispatcher. The dismiss and the callback switch
        // to the main dispatcher, in the same scope, only after the delete call returns.
        BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new DismissAndSendDeleteCoroutine(this.mixesMoreDialog, null));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteMixCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public DeleteMixCoroutine(MixesMoreDialog mixesMoreDialog, Continuation<? super DeleteMixCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.mixesMoreDialog = mixesMoreDialog;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        DeleteMixCoroutine coroutine = new DeleteMixCoroutine(this.mixesMoreDialog, (Continuation) continuation);
        coroutine.scope = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }
}
