/*
 * Runs one step on its dispatcher: hands the captured Mixes to HomeActivity.applyMix and finishes
 * with Unit. The constructed instance acts as a template; invoke goes through create to copy the
 * activity and mix into a fresh instance, and invokeSuspend does all the work with no suspension
 * point.
 */
package app.ixsavex.listeners;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.Mixes;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Plays the given mix on whichever dispatcher it is launched with; ShouldAutoPlayCoroutine
 * launches it on Main so applyMix runs on the UI thread.
 */
@DebugMetadata(c = "app.ixsavex.activity.HomeActivity$shouldAutoPlay$1$1$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class AutoPlayMixesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeActivity activity;
    public final Mixes mixes;
    
    public AutoPlayMixesCoroutine(HomeActivity activity, Mixes mixes, Continuation completion) {
        super(2, completion);
        this.activity = activity;
        this.mixes = mixes;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets its own instance holding the same activity and mix, so the null
        // completion ShouldAutoPlayCoroutine passes to its template is not the one resumed.
        return new AutoPlayMixesCoroutine(activity, mixes, (Continuation) completion);
    }
    
    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope p1c = (CoroutineScope) p1;
        Continuation p2c = (Continuation) p2;
        return ((AutoPlayMixesCoroutine) create(p1, p2c)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so applyMix never runs after an
        // error.
        ResultKt.throwOnFailure(result);
        activity.applyMix(mixes);
        
        return Unit.INSTANCE;
    }
}
