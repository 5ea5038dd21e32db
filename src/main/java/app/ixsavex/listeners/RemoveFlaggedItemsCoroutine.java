/*
 * Drops every storage entry that FileFilters.flagged accepts from ManageStorageActivity's adapter
 * list, then redraws the whole list. invoke builds a fresh instance through create and runs
 * invokeSuspend at once; the body never suspends, so the removal and the refresh happen in one
 * step on whichever dispatcher launches it.
 */
package app.ixsavex.listeners;

import app.ixsavex.activity.ManageStorageActivity;
import app.ixsavex.adapter.ManageStorageAdapter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "app.ixsavex.activity.ManageStorageActivity$setListeners$3$1$1$1", f = "ManageStorageActivity.kt", l = {}, m = "invokeSuspend")
public final class RemoveFlaggedItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ManageStorageActivity activity;
    
    public RemoveFlaggedItemsCoroutine(ManageStorageActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RemoveFlaggedItemsCoroutine(activity, (Continuation) completion);
    }
    
    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope p1c = (CoroutineScope) p1;
        Continuation p2c = (Continuation) p2;
        return ((RemoveFlaggedItemsCoroutine) create(p1, p2c)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        final ManageStorageAdapter adapter = activity.adapter;
        // The adapter is a late-set field; running this before the activity assigns it throws
        // UninitializedPropertyAccessException rather than failing later on a null.
        if (adapter == null)
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        CollectionsKt.removeAll(adapter.storageList, FileFilters.flagged);
        // removeAll can drop rows anywhere in the list, so one full data-set change is signalled
        // instead of per-item removals; an empty list or no matches still triggers the refresh.
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
