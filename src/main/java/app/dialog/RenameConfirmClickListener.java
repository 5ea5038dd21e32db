/*
 * Confirm handler of RenameMixesDialog. It reads the owner's name field when the click happens.
 * For a non-empty name it starts RenameMixesCoroutine on a new IO scope and gives it the whole
 * dialog.
 */
package app.dialog;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * An OnClickListener that launches [RenameMixesCoroutine] once a name is entered.
 */
public final class RenameConfirmClickListener implements View.OnClickListener {

  public final RenameMixesDialog owner;

  /**
   * Public constructor
   *
   * @param owner The owning class [RenameMixesDialog].
   */
  public RenameConfirmClickListener(RenameMixesDialog owner) {
    this.owner = owner;
  }

  /**
   * Starts RenameMixesCoroutine only when the name field holds at least one character. An empty
   * field makes the click do nothing.
   */
  @Override
  public final void onClick(View view) {
    EditText etName = this.owner.etName;
    Editable text = etName.getText();
    if (text.length() != 0) {
      // The launch returns at once and the dialog is not dismissed here. Each click makes a new
      // job, so two clicks start two renames.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RenameMixesCoroutine(this.owner));
    }
  }
}
