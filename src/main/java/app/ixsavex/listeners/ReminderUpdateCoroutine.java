package app.ixsavex.listeners;

import app.ixsavex.activity.RemindersActivity;
import app.ixsavex.adapter.RemindersAdapter;
import app.ixsavex.model.Reminder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Coroutine that writes an edited reminder back into the adapter row whose time is being edited.
 */
@DebugMetadata(c = "app.ixsavex.activity.RemindersActivity$setListeners$5$onClick$1$1", f = "RemindersActivity.kt", l = {}, m = "invokeSuspend")
public final class ReminderUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RemindersActivity activity;
    public final Reminder reminder;

    @Override
    public Object invoke(Object value, Object continuation) {
        Continuation completion = (Continuation) continuation;
        return ((ReminderUpdateCoroutine) (Object) create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }

    public ReminderUpdateCoroutine(RemindersActivity remindersActivity, Reminder reminder, Continuation<? super ReminderUpdateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = remindersActivity;
        this.reminder = reminder;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ReminderUpdateCoroutine(this.activity, this.reminder, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        RemindersAdapter remindersAdapter = this.activity.remindersAdapter;
        if (remindersAdapter != null) {
            Intrinsics.checkNotNullParameter(this.reminder, "reminder");
            // editingPosition must still point at the edited row. The reminder there is replaced,
            // not inserted. editingPosition is the row ReminderTimeClickListener opened.
            remindersAdapter.reminders.set(remindersAdapter.editingPosition, this.reminder);
            // Reports a one-row change at that position with the "time_updated" payload.
            remindersAdapter.notifyItemChanged(remindersAdapter.editingPosition, "time_updated");
            // An enabled reminder gets its alarm rescheduled for the new time
            if (this.reminder.isEnabled()) {
                // Cancelling first leaves only the new time scheduled. A disabled reminder gets
                // neither call.
                remindersAdapter.cancelAlarm(this.reminder);
                remindersAdapter.scheduleAlarm(this.reminder);
            }
            BottomSheetBehavior bottomSheetBehavior = this.activity.bottomSheetBehavior;
            // A missing bottom sheet behavior is skipped, while a missing adapter throws below.
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
            return Unit.INSTANCE;
        }
        // With no adapter nothing is updated; the field is reported and the throw ends the
        // coroutine.
        Intrinsics.throwUninitializedPropertyAccessException("remindersAdapter");
        throw null;
    }
}
