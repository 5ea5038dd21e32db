package app.ixsavex.listeners;

import app.ixsavex.activity.RemindersActivity;
import app.ixsavex.binding.StoryListBinding;

/**
 * Coroutine body that schedules a delayed scroll of the reminders list.
 */
@q.o.o.a.e(c = "app.ixsavex.activity.RemindersActivity$setListeners$3$1$1$2", f = "RemindersActivity.kt", l = {}, m = "invokeSuspend")
public final class RemindersPostDelayCoroutine extends q.o.o.a.h implements q.r.a.p_2 {

    public final RemindersActivity activity;

    @Override
    public Object e(Object obj, Object continuation) {
        Object target = obj;
        q.o.e completion = (q.o.e) continuation;
        // Builds a fresh instance through a() and runs its body with the unit value.
        return ((RemindersPostDelayCoroutine) a(target, completion)).h(q.l_2.a);
    }

    public RemindersPostDelayCoroutine(RemindersActivity remindersActivity, q.o.e<? super RemindersPostDelayCoroutine> continuation) {
        super(2, (q.o.e) continuation);
        this.activity = remindersActivity;
    }

    @Override
    public final q.o.e<q.l_2> a(Object value, q.o.e<?> completion) {
        RemindersActivity remindersActivity = this.activity;
        return (q.o.e<q.l_2>) (q.o.e) new RemindersPostDelayCoroutine(remindersActivity, (q.o.e) completion);
    }

    @Override
    public final Object h(Object obj) {
        o.c.a.d.a.N0(obj);
        StoryListBinding storyListBinding = this.activity.binding;
        if (storyListBinding != null) {
            // RemindersScrollRunnable runs 500 ms later through the list's message queue, not at
            // once.
            storyListBinding.itemList.postDelayed(new RemindersScrollRunnable(this.activity), 500);
            return q.l_2.a;
        }
        // An unassigned binding reports the field name and throws, so the method never returns
        // normally here.
        q.r.b.h.k("binding");
        throw null;
    }
}
