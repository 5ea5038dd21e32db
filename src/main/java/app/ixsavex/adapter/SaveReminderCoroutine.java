/*
 * Coroutine body that writes one changed reminder back through the sound DAO. create and invoke
 * each build a fresh copy holding the same adapter and reminder, and invoke runs that copy's body
 * at once. invokeSuspend calls updateReminder and returns Unit with no suspension point, so it
 * runs straight through on whatever dispatcher launched it.
 */
package app.ixsavex.adapter;

import app.ixsavex.model.Reminder;
import app.ixsavex.roomDB.IxsaVexDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "app.ixsavex.adapter.RemindersAdapter$ReminderViewHolder$2$2", f = "RemindersAdapter.kt", l = {}, m = "invokeSuspend")
public final class SaveReminderCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final RemindersAdapter adapter;

    public final Reminder reminder;

    public SaveReminderCoroutine(RemindersAdapter remindersAdapter, Reminder reminder, Continuation<? super SaveReminderCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = remindersAdapter;
        this.reminder = reminder;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start gets a new instance, which keeps the shared adapter and reminder but has its
        // own continuation.
        return (Continuation<Unit>) (Continuation) new SaveReminderCoroutine(this.adapter, this.reminder, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // The scope argument is ignored; only the continuation is carried into the copy.
        return new SaveReminderCoroutine(this.adapter, this.reminder, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // The database comes from the companion's getInstance, given the adapter's context.
        IxsaVexDatabase.Companion.getInstance(this.adapter.context).getSoundDao().updateReminder(this.reminder);
        return Unit.INSTANCE;
    }
}
