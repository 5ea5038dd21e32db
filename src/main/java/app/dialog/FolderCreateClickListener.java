/*
 * Starts folder creation when the create button is clicked, but only if the name field holds text.
 * The work runs as a CreateFolderCoroutine in a new scope on the IO dispatcher, so the click
 * handler returns without waiting for it.
 */
package app.dialog;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

@SuppressWarnings("ALL")
public final class FolderCreateClickListener implements View.OnClickListener {
  public final CreateFolderDialog owner;

  @Override
  public final void onClick(View view) {
    Intrinsics.checkNotNullParameter(this.owner, "this$0");
    EditText etName = this.owner.etName;
    // A null etName means the owner's view was never bound, and the click throws instead of going
    // on.
    if (etName == null) {
      Intrinsics.throwUninitializedPropertyAccessException("etName");
      throw null;
    } else {
      Editable text = etName.getText();
      Intrinsics.checkNotNullExpressionValue(text, "etName.text");
      boolean isEmpty;
      if (text.length() == 0) {
        isEmpty = true;
      } else {
        isEmpty = false;
      }

      // An empty name makes the click a no-op. Whitespace-only text counts as non-empty because
      // only the length is tested.
      if (!isEmpty) {
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreateFolderCoroutine(this.owner));
      }
    }
  }

  public FolderCreateClickListener(CreateFolderDialog owner) {
    this.owner = owner;
  }
}
