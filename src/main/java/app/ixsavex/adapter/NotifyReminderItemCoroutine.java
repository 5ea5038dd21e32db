/*
 * A coroutine body that redraws one reminder row by calling notifyItemChanged at the holder's
 * current position. It has no suspension point, so invokeSuspend finishes in a single step and
 * returns Unit. The dispatcher is set by whoever launches it; RecyclerView adapter notifications
 * belong on the main thread.
 */
package app.ixsavex.adapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "app.ixsavex.adapter.RemindersAdapter$ReminderViewHolder$3$1$1$1$1", f = "RemindersAdapter.kt", l = {}, m = "invokeSuspend")
public final class NotifyReminderItemCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RemindersAdapter adapter;

    public final RemindersAdapter.ReminderViewHolder holder;

    public NotifyReminderItemCoroutine(RemindersAdapter remindersAdapter, RemindersAdapter.ReminderViewHolder reminderViewHolder, Continuation<? super NotifyReminderItemCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = remindersAdapter;
        this.holder = reminderViewHolder;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // create builds a fresh instance bound to the same adapter and holder, so each start gets
        // its own continuation state.
        return (Continuation<Unit>) (Continuation) new NotifyReminderItemCoroutine(this.adapter, this.holder, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // invoke builds a fresh instance and runs it at once; the Unit passed to invokeSuspend is
        // only the start value and is not read.
        return new NotifyReminderItemCoroutine(this.adapter, this.holder, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // The position is read when the coroutine runs, so the refresh reaches the row even if it
        // moved after the launch.
        this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
        return Unit.INSTANCE;
    }
}
