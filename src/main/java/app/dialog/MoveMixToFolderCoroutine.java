/*
 * Files the dialog's mix under the tag the user picked, saves it and announces the change. It
 * reads the tag at the view holder's current adapter position, maps the "None" row to an empty
 * folder, and updates the mix through the sound DAO. It then posts "mixes_updated" on the default
 * EventBus so subscribers can reload. create ignores its scope value.
 */
package app.dialog;

import app.ixsavex.roomDB.IxsaVexDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class MoveMixToFolderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MixesTagAdapter adapter;
    public final MixesTagAdapter.TagViewHolder viewHolder;
    public final SendToFolderDialog sendToFolderDialog;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // With tags ["None", "Workout"], position 0 clears the folder to "" and position 1 sets it
        // to "Workout".
        if (Intrinsics.areEqual(this.adapter.tags.get(this.viewHolder.getAdapterPosition()).getTag(), "None")) {
            this.sendToFolderDialog.mixes.setFolder("");
        } else {
            this.sendToFolderDialog.mixes.setFolder(this.adapter.tags.get(this.viewHolder.getAdapterPosition()).getTag());
        }
        // The Mixes object is changed in place before this write, so anything else holding that
        // object already sees the new folder.
        IxsaVexDatabase.Companion.getInstance(this.sendToFolderDialog.context).getSoundDao().updateMixes(this.sendToFolderDialog.mixes);
        EventBus.getDefault().post("mixes_updated");
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((MoveMixToFolderCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public MoveMixToFolderCoroutine(MixesTagAdapter adapter, MixesTagAdapter.TagViewHolder tagViewHolder, SendToFolderDialog dialog, Continuation<? super MoveMixToFolderCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = adapter;
        this.viewHolder = tagViewHolder;
        this.sendToFolderDialog = dialog;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MoveMixToFolderCoroutine(this.adapter, this.viewHolder, this.sendToFolderDialog, (Continuation) continuation);
    }
}
