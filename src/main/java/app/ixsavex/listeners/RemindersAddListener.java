/*
 * Handles the reminders confirm click by first settling the hour, minute and AM/PM pickers, then
 * launching UpdateReminderTimeCoroutine on the IO dispatcher, with the activity as the coroutine
 * scope.
 */
package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.activity.RemindersActivity;
import app.ixsavex.binding.ActivityRemindersBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RemindersAddListener implements View.OnClickListener {
    public final RemindersActivity activity;

    public RemindersAddListener(RemindersActivity remindersActivity) {
        this.activity = remindersActivity;
    }

    @Override
    public void onClick(View view) {
        // The binding is checked before each picker. Any null reports "binding" and throws, and
        // later pickers are left untouched.
        ActivityRemindersBinding storyListBinding = this.activity.binding;
        if (storyListBinding != null) {
            // The pickers are settled on the calling thread before the launch, so the IO work
            // starts only after all three calls have returned.
            storyListBinding.innerBinding.hourPicker.stopScrollingAndCorrectPosition();
            // The binding field is read again before each picker rather than kept in one local,
            // and each read gets its own null check.
            ActivityRemindersBinding storyListBinding2 = this.activity.binding;
            if (storyListBinding2 != null) {
                storyListBinding2.innerBinding.minutePicker.stopScrollingAndCorrectPosition();
                ActivityRemindersBinding storyListBinding3 = this.activity.binding;
                if (storyListBinding3 != null) {
                    storyListBinding3.innerBinding.ampmPicker.stopScrollingAndCorrectPosition();
                    // Runs only after all three pickers have settled, in order.
                    BuildersKt.launch(this.activity, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateReminderTimeCoroutine(this.activity));
                    return;
                }
                // throwUninitializedPropertyAccessException always throws, so each throw null
                // after it is unreachable and only satisfies the compiler.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A null binding on the first read means no picker is touched and no coroutine starts.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
