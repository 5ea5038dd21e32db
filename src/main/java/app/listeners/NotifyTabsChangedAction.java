/*
 * A coroutine step that makes the MixesFragment's tab list adapter redraw all of its rows. The
 * coroutine runtime calls create to get a fresh copy bound to a new continuation, then runs
 * invokeSuspend on that copy. invoke does the same refresh directly on this instance.
 * notifyDataSetChanged rebinds every row, so a change made to the tabs list before this step runs
 * shows up on screen.
 */
package app.listeners;

import app.ixsavex.fragment.MixesFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "app.ixsavex.fragment.MixesFragment$getAllTabs$1$3", f = "MixesFragment.kt", l = {}, m = "invokeSuspend")
public final class NotifyTabsChangedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MixesFragment fragment;

    @Override
    public Object invoke(Object p1, Object p2) {
        // The first argument is unused; only the continuation in the second argument is read.
        Continuation completion = (Continuation) p2;
        final MixesFragment mixesFragment = this.fragment;
        if (completion != null) {
            completion.getContext();
        }
        final Unit unit = Unit.INSTANCE;
        // Unit is never a failure, so this check never throws.
        ResultKt.throwOnFailure(unit);
        mixesFragment.tabListAdapter.notifyDataSetChanged();
        return unit;
    }

    public NotifyTabsChangedAction(final MixesFragment mixesFragment, Continuation<? super NotifyTabsChangedAction> completion) {
        super(2, (Continuation) completion);
        this.fragment = mixesFragment;
    }

    @Override
    public final Continuation<Unit> create(final Object o, Continuation<?> result) {
        // Every copy refreshes the same fragment's adapter.
        return (Continuation<Unit>) (Continuation) new NotifyTabsChangedAction(this.fragment, (Continuation) result);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // A failed Result passed in is rethrown, and the adapter is not notified.
        ResultKt.throwOnFailure(result);
        this.fragment.tabListAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
