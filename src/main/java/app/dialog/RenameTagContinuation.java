/*
 * Coroutine body that closes a RenameFolderDialog and announces the rename: it dismisses the
 * dialog and then posts the string event mixes_tag_renamed on the default EventBus. create makes a
 * new instance bound to the same dialog. invoke builds one and runs its non-suspending body at
 * once.
 */
package app.dialog;

import app.ixsavex.dialog.StyledDialog;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;

@DebugMetadata(c = "app.ixsavex.dialog.RenameTagDialog$setListeners$1$1$1", f = "RenameTagDialog.kt", l = {}, m = "invokeSuspend")
public final class RenameTagContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Only the dialog field of this owner is ever read.
    public final RenameFolderDialog renameTagDialog;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new RenameTagContinuation(this.renameTagDialog, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((RenameTagContinuation) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume before anything is dismissed or posted.
        ResultKt.throwOnFailure(result);
        StyledDialog dialog = this.renameTagDialog.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Subscribers for String events receive this after the dismissal, and they must compare
        // against this exact value to react to it.
        EventBus.getDefault().post("mixes_tag_renamed");
        return Unit.INSTANCE;
    }

    public RenameTagContinuation(RenameFolderDialog renameFolderDialog, Continuation completion) {
        super(2, completion);
        this.renameTagDialog = renameFolderDialog;
    }
}
