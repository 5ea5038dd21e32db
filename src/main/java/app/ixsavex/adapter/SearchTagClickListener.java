/*
 * Handles taps on a search tag row. It reads the holder's current adapter position, updates the
 * shared adapter's selectedIndex, passes the position and tag to the adapter's callback, and then
 * refreshes the whole list. The adapter and holder are set at construction and never replaced.
 */
package app.ixsavex.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchTagClickListener implements View.OnClickListener {
    public final TagAdapter adapter;
    public final TagAdapter.SearchTagViewHolder holder;

    /**
     * No position is stored here. onClick reads it from the holder at tap time, so it follows the
     * row after inserts or moves. For example, a tap on row 3 sets selectedIndex to 3, and a later
     * tap on row 0 leaves it at 3.
     */
    public SearchTagClickListener(TagAdapter tagAdapter, TagAdapter.SearchTagViewHolder searchTagViewHolder) {
        this.adapter = tagAdapter;
        this.holder = searchTagViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // -1 (a data change pending) has no row to read, so the tap does nothing.
        if (this.holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Position 0 leaves selectedIndex unchanged. Any later row becomes the selection.
        this.adapter.selectedIndex = this.holder.getAdapterPosition() > 0 ? this.holder.getAdapterPosition() : this.adapter.selectedIndex;
        // The callback still fires for position 0. A full refresh redraws both the old and the new
        // selected row.
        this.adapter.callback.invoke(this.holder.getAdapterPosition(), this.adapter.tags.get(this.holder.getAdapterPosition()));
        this.adapter.notifyDataSetChanged();
    }
}
