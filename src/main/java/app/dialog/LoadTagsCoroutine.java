/*
 * Fills the tag adapter for the send-to-folder list: a "None" entry first, then every tag from the
 * sound DAO, then a full refresh. The fixed first entry is what MoveMixToFolderCoroutine maps back
 * to an empty folder. create ignores its scope value, since the work reads only the adapter and
 * dialog it was built with.
 */
package app.dialog;

import app.ixsavex.model.MixesTag;
import app.ixsavex.roomDB.IxsaVexDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class LoadTagsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MixesTagAdapter adapter;
    public final SendToFolderDialog sendToFolderDialog;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MixesTag mixesTag = new MixesTag();
        mixesTag.setTag("None");
        // Rows are appended, not replaced, so a second run would add another "None" and repeat the
        // tags.
        adapter.tags.add(mixesTag);
        adapter.tags.addAll((ArrayList) IxsaVexDatabase.Companion.getInstance(sendToFolderDialog.context).getSoundDao().getAllTags());
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadTagsCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public LoadTagsCoroutine(MixesTagAdapter adapter, SendToFolderDialog dialog, Continuation<? super LoadTagsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = adapter;
        this.sendToFolderDialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadTagsCoroutine(this.adapter, this.sendToFolderDialog, (Continuation) continuation);
    }
}
