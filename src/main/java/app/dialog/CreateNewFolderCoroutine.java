/*
 * A two-argument Kotlin suspend lambda that, when run, passes the owning CreateFolderDialog's
 * dialog to that owner's callback and then dismisses the dialog. invoke runs that body directly,
 * while invokeSuspend runs it on resumption after rethrowing any failed result. create builds a
 * fresh instance bound to the same owner so the coroutine machinery can start a new run.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("ALL")
@DebugMetadata(
   c = "app.ixsavex.dialog.CreateNewFolderDialog$setListeners$1$1$2",
   f = "CreateNewFolderDialog.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CreateNewFolderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final CreateFolderDialog owner;

  @Override
  public Object invoke(Object scope, Object completion) {
    Continuation continuation = (Continuation) completion;
    CreateFolderDialog folderDialog = this.owner;
    if (continuation != null) {
      continuation.getContext();
    }
    Unit unit = Unit.INSTANCE;
    ResultKt.throwOnFailure(unit);
    // The callback runs before the dismiss, so the order is always callback first, then close; a
    // null dialog is passed to the callback unchanged.
    folderDialog.callback.invoke(folderDialog.dialog);
    DialogFragment dialog = folderDialog.dialog;
    if (dialog != null) {
      dialog.dismiss();
    }
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows when the resumed result carries a failure, so neither the callback nor the dismiss
    // runs in that case.
    ResultKt.throwOnFailure(result);
    CreateFolderDialog folderDialog = this.owner;
    folderDialog.callback.invoke(folderDialog.dialog);
    DialogFragment dialog = this.owner.dialog;
    if (dialog != null) {
      dialog.dismiss();
    }
    return Unit.INSTANCE;
  }

  public CreateNewFolderCoroutine(CreateFolderDialog owner, Continuation<? super CreateNewFolderCoroutine> completion) {
    // Arity 2 matches Function2, and the completion continuation is handed up to SuspendLambda.
    super(2, (Continuation) completion);
    this.owner = owner;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new CreateNewFolderCoroutine(this.owner, (Continuation) completion);
  }
}
