/*
 * A Runnable that asks the reminders list to smooth-scroll toward its end. It reads the activity's
 * view binding and adapter only when it runs, so both must be set by then, or it throws instead of
 * scrolling.
 */
package app.ixsavex.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.activity.RemindersActivity;
import app.ixsavex.adapter.RemindersAdapter;
import app.ixsavex.binding.ActivityRemindersBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RemindersScrollRunnable implements Runnable {
    public final RemindersActivity activity;

    public RemindersScrollRunnable(RemindersActivity remindersActivity) {
        this.activity = remindersActivity;
    }

    private static void scrollToLastReminder(RemindersActivity remindersActivity) {
        // The binding is read at run time rather than captured, so posting this Runnable before
        // the binding exists is fine as long as the binding is set before it runs.
        ActivityRemindersBinding storyListBinding = remindersActivity.binding;
        if (storyListBinding != null) {
            RecyclerView recyclerView = storyListBinding.itemList;
            RemindersAdapter remindersAdapter = remindersActivity.remindersAdapter;
            if (remindersAdapter != null) {
                // The target position is the item count itself: with 5 items it requests position
                // 5, one past the last index 4.
                recyclerView.smoothScrollToPosition(remindersAdapter.getItemCount());
            } else {
                // An unset adapter, like an unset binding below, raises an
                // UninitializedPropertyAccessException instead of scrolling.
                Intrinsics.throwUninitializedPropertyAccessException("remindersAdapter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void run() {
        scrollToLastReminder(this.activity);
    }
}
