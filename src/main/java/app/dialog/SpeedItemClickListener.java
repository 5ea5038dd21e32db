package app.dialog;

import android.view.View;

import m.k.b.r_2;

import q.r.b.h;

public final class SpeedItemClickListener implements View.OnClickListener {
  public final MixesTagAdapter.TagViewHolder holder;
  public final SendToFolderDialog dialog;
  public final MixesTagAdapter adapter;

  /**
   * Ignores holders whose e() returns -1. Otherwise it builds the move task from the adapter, the
   * holder and the dialog, then calls y0 on the folder dialog.
   */
  @Override
  public final void onClick(View view) {
    MixesTagAdapter.TagViewHolder holder = this.holder;
    SendToFolderDialog dialog = this.dialog;
    MixesTagAdapter adapter = this.adapter;
    h.e(holder, "this$0");
    h.e(dialog, "this$1");
    h.e(adapter, "this$2");
    if (this.holder.e() != -1) {
      MoveMixToFolderCoroutine moveMix = new MoveMixToFolderCoroutine(adapter, holder, dialog, null);
      o.c.a.d.a.i0(o.c.a.d.a.a(r.a.g0.c), null, null, moveMix, 3, null);
      r_2 folderDialog = this.dialog.dialog;
      if (folderDialog != null) {
        folderDialog.y0(false, false);
      }
    }
  }

  public SpeedItemClickListener(MixesTagAdapter.TagViewHolder holder, SendToFolderDialog dialog,
      MixesTagAdapter adapter) {
    this.holder = holder;
    this.dialog = dialog;
    this.adapter = adapter;
  }
}
