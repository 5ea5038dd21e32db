package app.ixsavex.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.MixesTagActionDialog;

import kotlin.collections.CollectionsKt;

/**
 * Long-press on a tag row opens the tag action dialog for that tag.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final TagAdapter.TagViewHolder holder;
    public final TagAdapter adapter;

    public ItemLongClickListener(TagAdapter.TagViewHolder tagViewHolder, TagAdapter tagAdapter) {
        this.holder = tagViewHolder;
        this.adapter = tagAdapter;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Rows are offset by one from tags, so position 3 maps to tags[2]. Position 0 is always the
        // search item, never a tag row. Position 1 ("All"), the last row ("+ New Folder") and -1
        // open nothing, as they are no folder.
        if (!(this.holder.getAdapterPosition() == RecyclerView.NO_POSITION || this.holder.getAdapterPosition() == 1 || this.holder.getAdapterPosition() == CollectionsKt.getLastIndex(this.adapter.tags) + 1)) {
            Context context = this.holder.binding.root.getContext();
            new MixesTagActionDialog(context, this.adapter.tags.get(this.holder.getAdapterPosition() - 1));
        }
        // Returning false reports the long click as not consumed.
        return false;
    }
}
