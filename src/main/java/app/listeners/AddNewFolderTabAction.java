/*
 * A coroutine step that appends the "+ New Folder" entry to the tab list of a MixesFragment. The
 * coroutine runtime calls create to get a fresh copy bound to a new continuation, then runs
 * invokeSuspend on that copy. invoke does the same append directly on this instance. Nothing
 * checks for an existing entry, so each run adds one more "+ New Folder" at the end of the list.
 */
package app.listeners;

import app.ixsavex.fragment.MixesFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "app.ixsavex.fragment.MixesFragment$getAllTabs$1$2", f = "MixesFragment.kt", l = {}, m = "invokeSuspend")
public final class AddNewFolderTabAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MixesFragment fragment;

    @Override
    public Object invoke(Object p1, Object p2) {
        // Only the second argument, the continuation, is used; the first argument is ignored.
        Continuation completion = (Continuation) p2;
        final MixesFragment mixesFragment = this.fragment;
        if (completion != null) {
            completion.getContext();
        }
        final Unit unit = Unit.INSTANCE;
        // Unit is never a failed Result, so this check cannot throw here.
        ResultKt.throwOnFailure(unit);
        mixesFragment.tabs.add("+ New Folder");
        return unit;
    }

    public AddNewFolderTabAction(final MixesFragment mixesFragment, Continuation<? super AddNewFolderTabAction> completion) {
        super(2, (Continuation) completion);
        this.fragment = mixesFragment;
    }

    @Override
    public final Continuation<Unit> create(final Object value, Continuation<?> result) {
        // Each copy keeps the same fragment, so every run appends to the same tabs list.
        return (Continuation<Unit>) (Continuation) new AddNewFolderTabAction(this.fragment, (Continuation) result);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // If the value passed in is a failed Result, its exception is rethrown and the tab is not
        // added.
        ResultKt.throwOnFailure(result);
        this.fragment.tabs.add("+ New Folder");
        return Unit.INSTANCE;
    }
}
