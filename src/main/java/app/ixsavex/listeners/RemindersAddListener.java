package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.activity.RemindersActivity;
import app.ixsavex.binding.StoryListBinding;

public final class RemindersAddListener implements View.OnClickListener {
    public final RemindersActivity activity;

    public RemindersAddListener(RemindersActivity remindersActivity) {
        this.activity = remindersActivity;
    }

    @Override
    public void onClick(View view) {
        // The binding is checked before each input. Any null ends in k("binding") and a throw, and
        // later inputs are left untouched.
        StoryListBinding storyListBinding = this.activity.binding;
        if (storyListBinding != null) {
            storyListBinding.innerBinding.firstInput.u();
            StoryListBinding storyListBinding2 = this.activity.binding;
            if (storyListBinding2 != null) {
                storyListBinding2.innerBinding.secondInput.u();
                StoryListBinding storyListBinding3 = this.activity.binding;
                if (storyListBinding3 != null) {
                    storyListBinding3.innerBinding.thirdInput.u();
                    RemindersActivity remindersActivity = this.activity;
                    // Runs only after u() has been called on all three inputs in order.
                    o.c.a.d.a.i0(remindersActivity, r.a.g0.c, null, new ReminderUpdateCoroutine2(remindersActivity, null), 2, null);
                    return;
                }
                q.r.b.h.k("binding");
                throw null;
            }
            q.r.b.h.k("binding");
            throw null;
        }
        q.r.b.h.k("binding");
        throw null;
    }
}
