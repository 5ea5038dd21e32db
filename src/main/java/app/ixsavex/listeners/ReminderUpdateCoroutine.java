package app.ixsavex.listeners;

import app.ixsavex.activity.RemindersActivity;
import app.ixsavex.adapter.RemindersAdapter;
import app.ixsavex.model.Reminder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Coroutine that writes an edited reminder back into the adapter row that is currently expanded.
 */
@q.o.o.a.e(c = "app.ixsavex.activity.RemindersActivity$setListeners$5$onClick$1$1", f = "RemindersActivity.kt", l = {}, m = "invokeSuspend")
public final class ReminderUpdateCoroutine extends q.o.o.a.h implements q.r.a.p_2 {

    public final RemindersActivity activity;
    public final Reminder reminder;

    @Override
    public Object e(Object obj, Object continuation) {
        Object target = obj;
        q.o.e completion = (q.o.e) continuation;
        return ((ReminderUpdateCoroutine) a(target, completion)).h(q.l_2.a);
    }

    public ReminderUpdateCoroutine(RemindersActivity remindersActivity, Reminder reminder2, q.o.e<? super ReminderUpdateCoroutine> continuation) {
        super(2, (q.o.e) continuation);
        this.activity = remindersActivity;
        this.reminder = reminder2;
    }

    @Override
    public final q.o.e<q.l_2> a(Object value, q.o.e<?> completion) {
        RemindersActivity remindersActivity = this.activity;
        return (q.o.e<q.l_2>) (q.o.e) new ReminderUpdateCoroutine(remindersActivity, this.reminder, (q.o.e) completion);
    }

    @Override
    public final Object h(Object obj) {
        o.c.a.d.a.N0(obj);
        RemindersAdapter remindersAdapter = this.activity.remindersAdapter;
        if (remindersAdapter != null) {
            Reminder reminder = this.reminder;
            q.r.b.h.e(reminder, "reminder");
            // expandedPosition must still point at the edited row. The reminder there is replaced,
            // not inserted.
            remindersAdapter.reminders.set(remindersAdapter.expandedPosition, reminder);
            // Reports a one-row change at that position with the "time_updated" payload.
            remindersAdapter.a_3.c(remindersAdapter.expandedPosition, 1, "time_updated");
            // An enabled reminder gets its alarm rescheduled for the new time
            if (reminder.isEnabled()) {
                // Cancelling first leaves only the new time scheduled. A disabled reminder gets
                // neither call.
                remindersAdapter.cancelAlarm(reminder);
                remindersAdapter.scheduleAlarm(reminder);
            }
            BottomSheetBehavior bottomSheetBehavior = this.activity.bottomSheetBehavior;
            // A missing bottom sheet behavior is skipped, while a missing adapter throws below.
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.K(4);
            }
            return q.l_2.a;
        }
        // With no adapter nothing is updated; k reports the field and the throw ends the
        // coroutine.
        q.r.b.h.k("remindersAdapter");
        throw null;
    }
}
