/*
 * A coroutine body that redraws every row of the storage adapter with notifyDataSetChanged. It
 * keeps only the adapter, has no suspension point and returns Unit in a single step. Whoever
 * launches it must do so on the main thread, since RecyclerView updates belong there.
 */
package app.ixsavex.adapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "app.ixsavex.adapter.ManageStorageAdapter$getSoundsAndStories$1$5", f = "ManageStorageAdapter.kt", l = {}, m = "invokeSuspend")
public final class NotifyStoriesCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ManageStorageAdapter adapter;

    public NotifyStoriesCoroutine(ManageStorageAdapter manageStorageAdapter, Continuation<? super NotifyStoriesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = manageStorageAdapter;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start gets a new instance bound to the same adapter, so no continuation state is
        // shared.
        return (Continuation<Unit>) (Continuation) new NotifyStoriesCoroutine(this.adapter, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // invoke makes a fresh instance and runs it directly; the Unit start value is ignored by
        // the body.
        return new NotifyStoriesCoroutine(this.adapter, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
