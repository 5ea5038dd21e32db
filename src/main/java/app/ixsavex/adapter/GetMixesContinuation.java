/*
 * Coroutine step that updates the mixes screen from the adapter's current mixes list. An empty
 * list shows the fragment's empty view. A non-empty list hides it and refreshes the whole adapter.
 * Afterwards the adapter's filter is re-applied for any category other than "All". invoke creates
 * a fresh instance with the same adapter and category and runs its body at once. The body makes no
 * suspending calls, so it finishes in that single call.
 */
package app.ixsavex.adapter;

import android.view.View;

import app.ixsavex.binding.FragmentMixesBinding;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "app.ixsavex.adapter.MixesAdapter$getMixes$1$3", f = "MixesAdapter.kt", l = {}, m = "invokeSuspend")
public final class GetMixesContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MixesAdapter adapter;
    public final String category;

    public GetMixesContinuation(MixesAdapter adapter, String category, Continuation<? super GetMixesContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored; only the adapter and category are carried into the new
        // instance.
        return (Continuation<Unit>) (Continuation) new GetMixesContinuation(this.adapter, this.category, (Continuation) continuation);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((GetMixesContinuation) (Continuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure; otherwise the result value is not
        // used.
        ResultKt.throwOnFailure(result);
        // With no mixes, only the empty view changes and notifyDataSetChanged is skipped.
        if (this.adapter.mixes.isEmpty()) {
            FragmentMixesBinding binding = this.adapter.mixesFragment.binding;
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            FragmentMixesBinding binding = this.adapter.mixesFragment.binding;
            binding.emptyView.setVisibility(View.GONE);
            this.adapter.notifyDataSetChanged();
        }
        // "All" means no filtering; any other category string, e.g. a tag name, is handed to the
        // adapter's filter even when the list is empty.
        if (!Objects.equals(this.category, "All")) {
            this.adapter.getMixesFilter().filter(this.category);
        }
        return Unit.INSTANCE;
    }
}
