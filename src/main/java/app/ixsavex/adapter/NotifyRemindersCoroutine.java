/*
 * A coroutine body that redraws every row of the reminders adapter with notifyDataSetChanged. It
 * holds only the adapter, runs without suspending and returns Unit in one step. The launcher must
 * dispatch it on the main thread, as RecyclerView updates require.
 */
package app.ixsavex.adapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "app.ixsavex.adapter.RemindersAdapter$getReminders$1$1", f = "RemindersAdapter.kt", l = {}, m = "invokeSuspend")
public final class NotifyRemindersCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RemindersAdapter adapter;

    public NotifyRemindersCoroutine(RemindersAdapter remindersAdapter, Continuation<? super NotifyRemindersCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = remindersAdapter;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A new instance with the same adapter is made for each start, keeping continuation state
        // separate.
        return (Continuation<Unit>) (Continuation) new NotifyRemindersCoroutine(this.adapter, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // invoke builds a fresh instance and runs its body at once; the Unit argument is not read.
        return new NotifyRemindersCoroutine(this.adapter, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
