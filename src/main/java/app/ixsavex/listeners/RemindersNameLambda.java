/*
 * A one-argument callback that takes a reminder name and launches DefaultReminderCoroutine with it
 * on the IO dispatcher, scoped to the activity.
 */
package app.ixsavex.listeners;

import app.ixsavex.activity.RemindersActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RemindersNameLambda extends Lambda<Unit> implements Function1<Object, Unit> {
    public final RemindersActivity activity;

    public RemindersNameLambda(RemindersActivity remindersActivity) {
        super(1);
        this.activity = remindersActivity;
    }

    @Override
    public Unit invoke(Object name) {
        // The argument is cast to String and checked; a null name throws and a non-String fails
        // the cast, both before any coroutine starts.
        Intrinsics.checkNotNullParameter((String) name, "name");
        BuildersKt.launch(this.activity, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DefaultReminderCoroutine((String) name, this.activity));
        return Unit.INSTANCE;
    }
}
