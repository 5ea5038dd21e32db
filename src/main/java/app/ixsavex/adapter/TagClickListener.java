package app.ixsavex.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.text.StringsKt;

/**
 * A click listener for a tag item.
 */
public final class TagClickListener implements View.OnClickListener {

  public final TagAdapter adapter;
  public final TagAdapter.TagViewHolder holder;

  public TagClickListener(TagAdapter adapter,
      TagAdapter.TagViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  /**
   * Position 0 is the search item, so a tag index is the position minus one: position 3 reads
   * tags.get(2). -1 (a data change pending) has no tag, so the tap does nothing.
   */
  @Override
  public void onClick(View v) {
    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
      return;
    }
    adapter.callback.invoke(holder.getAdapterPosition(),
        adapter.tags.get(holder.getAdapterPosition() - 1));

    // "+ New Folder" matches case-insensitively. It still reaches the callback but never becomes
    // selected.
    if (StringsKt.equals(adapter.tags.get(holder.getAdapterPosition() - 1), "+ New Folder",
        true)) {
      return;
    }

    this.adapter.selectedIndex =
        holder.getAdapterPosition() > 0 ? holder.getAdapterPosition() : adapter.selectedIndex;

    adapter.notifyDataSetChanged();
  }
}
