/*
 * A one-argument Kotlin function that turns a Boolean choice into a background storage job: each
 * call launches ManageStorageCoroutine and returns Unit at once.
 */
package app.ixsavex.listeners;

import app.ixsavex.activity.ManageStorageActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ManageStorageToggleLambda extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ManageStorageActivity activity;

    public ManageStorageToggleLambda(ManageStorageActivity manageStorageActivity) {
        super(1);
        this.activity = manageStorageActivity;
    }

    @Override
    public Unit invoke(Object choice) {
        // The argument must be a Boolean: another type fails the cast, and null fails the
        // unboxing, so no job starts.
        boolean isStories = (Boolean) choice;
        // A fresh IO scope is used instead of the activity, so the job is not bound to the
        // activity's scope.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ManageStorageCoroutine(isStories, this.activity));
        return Unit.INSTANCE;
    }
}
