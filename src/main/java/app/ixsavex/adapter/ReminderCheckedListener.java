/*
 * Switch listener for a reminder row. A user toggle sets the reminder's enabled flag and schedules
 * or cancels its alarm through the adapter. It then posts a row refresh to the RecyclerView and
 * saves the reminder in a coroutine on the IO dispatcher.
 */
package app.ixsavex.adapter;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.model.Reminder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ReminderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final RemindersAdapter adapter;
    public final RemindersAdapter.ReminderViewHolder holder;

    public ReminderCheckedListener(RemindersAdapter.ReminderViewHolder reminderViewHolder, RemindersAdapter remindersAdapter) {
        this.holder = reminderViewHolder;
        this.adapter = remindersAdapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isPressed is false for programmatic setChecked calls, so rebinding a row never schedules
        // or cancels alarms; rows without a position are ignored.
        if (buttonView.isPressed() && this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The reminder is changed in place, so the alarm call and the save coroutine both see
            // the new flag.
            Reminder reminder = this.adapter.reminders.get(this.holder.getAdapterPosition());
            if (isChecked) {
                reminder.setEnabled(true);
                this.adapter.scheduleAlarm(reminder);
            } else {
                reminder.setEnabled(false);
                this.adapter.cancelAlarm(reminder);
            }
            // Posting defers the refresh to a later main-thread turn instead of running it inside
            // this callback; no refresh happens while the adapter has no RecyclerView.
            ViewGroup recyclerView = this.adapter.recyclerView;
            if (recyclerView != null) {
                recyclerView.post(new ReminderRefreshTask(this.adapter, this.holder));
            }
            // Persist the change in a background coroutine
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveReminderCoroutine(this.adapter, reminder, null));
        }
    }
}
