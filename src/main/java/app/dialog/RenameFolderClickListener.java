/*
 * Confirm handler of RenameFolderDialog. When clicked, it reads the owner's etName and, for a name
 * of one or more characters, starts RenameTagCoroutine on a new IO scope with the whole dialog. It
 * neither dismisses the dialog nor checks the name beyond its length.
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

/**
 * An OnClickListener that launches [RenameTagCoroutine] once a name is entered.
 */
public final class RenameFolderClickListener implements View.OnClickListener {

  public final RenameFolderDialog owner;

  /**
   * Public constructor
   *
   * @param owner The owning class [RenameFolderDialog].
   */
  public RenameFolderClickListener(RenameFolderDialog owner) {
    this.owner = owner;
  }

  /**
   * Starts RenameTagCoroutine only when the name field holds at least one character. An empty
   * field makes the click do nothing.
   */
  @Override
  public final void onClick(View view) {
    Intrinsics.checkNotNullParameter(
        this.owner, "this$0"
    );
    EditText etName = this.owner.etName;
    if (etName == null) {
      // etName is a lateinit field of the Kotlin dialog. Reading it before it is set throws
      // UninitializedPropertyAccessException naming it, so the throw null after it is never
      // reached.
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

      // A name made only of spaces still counts as non-empty.
      if (!isEmpty) {
        BuildersKt.launch(
            CoroutineScopeKt.CoroutineScope(
                Dispatchers.getIO()
            ), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RenameTagCoroutine(
                this.owner
            )
        );
      }
    }
  }
}
