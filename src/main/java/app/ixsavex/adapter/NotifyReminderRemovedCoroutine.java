/*
 * A coroutine body that tells the reminders adapter that the holder's row was removed, using the
 * holder's position at run time. The reminder has to be gone from the adapter's data before this
 * runs, or RecyclerView's item count and the notification disagree. It has no suspension point and
 * returns Unit in one step; RecyclerView requires this call on the main thread.
 */
package app.ixsavex.adapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "app.ixsavex.adapter.RemindersAdapter$ReminderViewHolder$3$2$2$1$1", f = "RemindersAdapter.kt", l = {}, m = "invokeSuspend")
public final class NotifyReminderRemovedCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RemindersAdapter adapter;

    public final RemindersAdapter.ReminderViewHolder holder;

    public NotifyReminderRemovedCoroutine(RemindersAdapter remindersAdapter, RemindersAdapter.ReminderViewHolder reminderViewHolder, Continuation<? super NotifyReminderRemovedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = remindersAdapter;
        this.holder = reminderViewHolder;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each create gives a new instance with the same adapter and holder, so one launch's state
        // never leaks into another.
        return (Continuation<Unit>) (Continuation) new NotifyReminderRemovedCoroutine(this.adapter, this.holder, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // invoke creates a fresh instance and runs its body directly with Unit as the start value.
        return new NotifyReminderRemovedCoroutine(this.adapter, this.holder, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // The holder's position is read here, at run time, not when the coroutine was built.
        this.adapter.notifyItemRemoved(this.holder.getAdapterPosition());
        return Unit.INSTANCE;
    }
}
