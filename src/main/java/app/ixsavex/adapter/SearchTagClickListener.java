package app.ixsavex.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchTagClickListener implements View.OnClickListener {
    public final TagAdapter adapter;
    public final TagAdapter.SearchTagViewHolder holder;

    public SearchTagClickListener(TagAdapter tagAdapter, TagAdapter.SearchTagViewHolder searchTagViewHolder) {
        this.adapter = tagAdapter;
        this.holder = searchTagViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TagAdapter tagAdapter = this.adapter;
        TagAdapter.SearchTagViewHolder searchTagViewHolder = this.holder;
        // -1 (a data change pending) has no row to read, so the tap does nothing.
        if (searchTagViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Position 0 leaves selectedIndex unchanged. Any later row becomes the selection.
        tagAdapter.selectedIndex = searchTagViewHolder.getAdapterPosition() > 0 ? searchTagViewHolder.getAdapterPosition() : tagAdapter.selectedIndex;
        // The callback still fires for position 0. A full refresh redraws both the old and the new
        // selected row.
        tagAdapter.callback.invoke(searchTagViewHolder.getAdapterPosition(), tagAdapter.tags.get(searchTagViewHolder.getAdapterPosition()));
        tagAdapter.notifyDataSetChanged();
    }
}
