/*
 * Click handler for one folder row of the send-to-folder list. When the row is bound, it starts
 * MoveMixToFolderCoroutine on a new IO scope with the adapter, the row's holder and the dialog. It
 * then dismisses the folder dialog at once, without waiting for the move. The three fields are
 * fixed at construction and checked for null on every click.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class TagItemClickListener implements View.OnClickListener {
  public final MixesTagAdapter.TagViewHolder holder;
  public final SendToFolderDialog dialog;
  public final MixesTagAdapter adapter;

  /**
   * Ignores holders whose getAdapterPosition() returns -1. Otherwise it builds the move task from
   * the adapter, the holder and the dialog, then dismisses the folder dialog.
   */
  @Override
  public final void onClick(View view) {
    MixesTagAdapter.TagViewHolder holder = this.holder;
    SendToFolderDialog dialog = this.dialog;
    MixesTagAdapter adapter = this.adapter;
    Intrinsics.checkNotNullParameter(holder, "this$0");
    Intrinsics.checkNotNullParameter(dialog, "this$1");
    Intrinsics.checkNotNullParameter(adapter, "this$2");
    // A row that is no longer bound (-1) starts nothing and leaves the dialog open; the holder
    // itself is passed on, not a position.
    if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
      MoveMixToFolderCoroutine moveMix = new MoveMixToFolderCoroutine(adapter, holder, dialog, null);
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, moveMix);
      DialogFragment folderDialog = this.dialog.dialog;
      if (folderDialog != null) {
        folderDialog.dismiss();
      }
    }
  }

  public TagItemClickListener(MixesTagAdapter.TagViewHolder holder, SendToFolderDialog dialog,
      MixesTagAdapter adapter) {
    this.holder = holder;
    this.dialog = dialog;
    this.adapter = adapter;
  }
}
