package app.ixsavex.listeners;

import app.ixsavex.activity.RemindersActivity;

public final class RemindersNameLambda extends q.r.b.i implements q.r.a.l_2 {
    public final RemindersActivity activity;

    public RemindersNameLambda(RemindersActivity remindersActivity) {
        super(1);
        this.activity = remindersActivity;
    }

    @Override
    public Object b(Object obj) {
        // The argument must be a String, or the cast throws ClassCastException before the
        // coroutine starts.
        q.r.b.h.e((String) obj, "name");
        RemindersActivity remindersActivity = this.activity;
        // Starts DefaultReminderCoroutine with the entered name and returns the unit value at
        // once.
        o.c.a.d.a.i0(remindersActivity, r.a.g0.c, null, new DefaultReminderCoroutine((String) obj, remindersActivity, null), 2, null);
        return q.l_2.a;
    }
}
