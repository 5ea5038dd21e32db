/*
 * A coroutine step that writes the name of a Mixes object into the auto-play label of a
 * SettingsFragment's binding. Both the fragment and the mix are captured at construction. create
 * copies both into a new instance bound to a fresh continuation, and the runtime then calls
 * invokeSuspend on that copy. invoke sets the same text directly without making a copy. The text
 * is read from mixes.getName() at the moment each run executes, not when the step is built.
 */
package app.listeners;

import app.ixsavex.model.Mixes;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "app.ixsavex.fragment.SettingsFragment$setAutoPlayText$1$1$1", f = "SettingsFragment.kt", l = {}, m = "invokeSuspend")
public final class AutoPlayTextUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsFragment fragment;
    public final Mixes mixes;

    @Override
    public Object invoke(Object p1, Object p2) {
        // The first argument is ignored; only the continuation in the second argument is read.
        Continuation completion = (Continuation) p2;
        final SettingsFragment settingsFragment = this.fragment;
        final Mixes mixes = this.mixes;
        if (completion != null) {
            completion.getContext();
        }
        final Unit unit = Unit.INSTANCE;
        // Checking Unit can never throw, so the label is always set on this path.
        ResultKt.throwOnFailure(unit);
        settingsFragment.binding.tvAutoPlayName.setText(mixes.getName());
        return unit;
    }

    public AutoPlayTextUpdate(final SettingsFragment settingsFragment, final Mixes mixes, Continuation<? super AutoPlayTextUpdate> completion) {
        super(2, (Continuation) completion);
        this.fragment = settingsFragment;
        this.mixes = mixes;
    }

    @Override
    public final Continuation<Unit> create(final Object o, Continuation<?> result) {
        // The same fragment and mix are carried into each copy, so every run writes to the same
        // label.
        return (Continuation<Unit>) (Continuation) new AutoPlayTextUpdate(this.fragment, this.mixes, (Continuation) result);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // A failed Result passed in is rethrown before the label is touched.
        ResultKt.throwOnFailure(result);
        this.fragment.binding.tvAutoPlayName.setText(this.mixes.getName());
        return Unit.INSTANCE;
    }
}
