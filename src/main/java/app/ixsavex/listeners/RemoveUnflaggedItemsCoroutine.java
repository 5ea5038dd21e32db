/*
 * Drops every storage entry that FileFilters.unflagged accepts from ManageStorageActivity's
 * adapter list, then redraws the whole list. invoke builds a fresh instance through create and
 * runs invokeSuspend straight away; nothing suspends, so the removal and the refresh happen
 * together on the dispatcher it was launched with.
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

@DebugMetadata(c = "app.ixsavex.activity.ManageStorageActivity$setListeners$3$1$1$2", f = "ManageStorageActivity.kt", l = {}, m = "invokeSuspend")
public final class RemoveUnflaggedItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ManageStorageActivity activity;
    
    public RemoveUnflaggedItemsCoroutine(ManageStorageActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RemoveUnflaggedItemsCoroutine(activity, (Continuation) completion);
    }
    
    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope p1c = (CoroutineScope) p1;
        Continuation p2c = (Continuation) p2;
        return ((RemoveUnflaggedItemsCoroutine) create(p1, p2c)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        final ManageStorageAdapter adapter = activity.adapter;
        // Running before the activity sets its adapter throws UninitializedPropertyAccessException
        // naming the adapter property.
        if (adapter == null)
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        CollectionsKt.removeAll(adapter.storageList, FileFilters.unflagged);
        // The removed rows can be scattered, so the whole list is rebound; this also runs when
        // nothing matched or the list was already empty.
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
