/*
 * Looks up the mix saved as the autoplay choice and, when one exists, starts its playback on the
 * main thread. create stores the CoroutineScope receiver in scope and invokeSuspend reads it back
 * to launch AutoPlayMixesCoroutine, so invokeSuspend relies on having been set up through invoke
 * or create. The database read runs on whatever dispatcher this coroutine is launched on.
 */
package app.ixsavex.listeners;

import android.content.SharedPreferences;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.Mixes;
import app.ixsavex.database.MixesDao;
import app.ixsavex.utils.AppPreferences;
import app.ixsavex.roomDB.IxsaVexDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "app.ixsavex.activity.HomeActivity$shouldAutoPlay$1", f = "HomeActivity.kt", l = {}, m = "invokeSuspend")
public final class ShouldAutoPlayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeActivity activity;
    // Receiver scope stored by create; the playback launch is started in it, so it is tied to that
    // scope's job.
    public Object scope;
    
    public ShouldAutoPlayCoroutine(HomeActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        ShouldAutoPlayCoroutine coroutine = new ShouldAutoPlayCoroutine(activity, (Continuation) completion);
        coroutine.scope = value;
        return (Continuation) coroutine;
    }
    
    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope p1c = (CoroutineScope) p1;
        Continuation p2c = (Continuation) p2;
        return ((ShouldAutoPlayCoroutine) create(p1, p2c)).invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        MixesDao mixDao = IxsaVexDatabase.Companion.getInstance(activity).getSoundDao();
        SharedPreferences preferences = AppPreferences.preferences;
        if (preferences == null)
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        // A missing autoplay_id key reads as 0, so getMixes is then asked for id 0; a null result
        // means nothing is played and the coroutine just ends.
        Mixes mixes = mixDao.getMixes(new Integer(preferences.getInt("autoplay_id", 0)));
        // Start playback of the stored mix on the main thread
        if (mixes != null)
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AutoPlayMixesCoroutine(activity, mixes, null));
        return Unit.INSTANCE;
    }
}
