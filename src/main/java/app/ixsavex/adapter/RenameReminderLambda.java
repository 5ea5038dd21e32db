/*
 * Applies a new title from the rename dialog to a reminder. The title is set on the reminder
 * object at once. A ReminderUpdateCoroutine is then launched on the IO dispatcher with the same
 * reminder, adapter and holder.
 */
package app.ixsavex.adapter;

import app.ixsavex.model.Reminder;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RenameReminderLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public final RemindersAdapter adapter;
    public final RemindersAdapter.ReminderViewHolder holder;
    public final Reminder reminder;

    public RenameReminderLambda(Reminder reminder, RemindersAdapter remindersAdapter, RemindersAdapter.ReminderViewHolder reminderViewHolder) {
        super(1);
        this.reminder = reminder;
        this.adapter = remindersAdapter;
        this.holder = reminderViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(String name) {
        // The title is set before the launch, so the coroutine sees the new name; the launch uses
        // a new scope with no parent job, so closing the screen does not cancel it.
        this.reminder.setTitle(name);
        // saves the renamed reminder off the main thread
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ReminderUpdateCoroutine(this.adapter, this.reminder, this.holder).run(continuation));
        // invoke returns without waiting, so the IO work may still be running when the dialog
        // closes.
        return Unit.INSTANCE;
    }
}
