/*
 * A Kotlin suspend lambda whose body schedules RemindersScrollRunnable on the reminders list 500
 * ms later and returns without suspending. invoke builds a copy through create and runs
 * invokeSuspend on it, so each run gets its own instance holding the same activity.
 */
package app.ixsavex.listeners;

import app.ixsavex.activity.RemindersActivity;
import app.ixsavex.binding.ActivityRemindersBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * The empty l list means invokeSuspend has no suspension points and completes in a single call.
 */
@DebugMetadata(c = "app.ixsavex.activity.RemindersActivity$setListeners$3$1$1$2", f = "RemindersActivity.kt", l = {}, m = "invokeSuspend")
public final class RemindersPostDelayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RemindersActivity activity;

    @Override
    public Object invoke(Object value, Object continuation) {
        Continuation completion = (Continuation) continuation;
        // Builds a fresh instance through create() and runs its body with the unit value.
        return ((RemindersPostDelayCoroutine) (Object) create(value, completion)).invokeSuspend(Unit.INSTANCE);
    }

    public RemindersPostDelayCoroutine(RemindersActivity remindersActivity, Continuation<? super RemindersPostDelayCoroutine> continuation) {
        // Arity 2 matches Function2: the receiver value and the continuation.
        super(2, (Continuation) continuation);
        this.activity = remindersActivity;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RemindersPostDelayCoroutine(this.activity, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result handed in is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        ActivityRemindersBinding storyListBinding = this.activity.binding;
        if (storyListBinding != null) {
            // postDelayed queues the runnable on the list view's message queue, so it runs on the
            // main thread after 500 ms whatever dispatcher this coroutine runs on.
            storyListBinding.itemList.postDelayed(new RemindersScrollRunnable(this.activity), 500);
            return Unit.INSTANCE;
        }
        // With no binding the delayed scroll is never posted and the coroutine ends with the
        // exception.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
