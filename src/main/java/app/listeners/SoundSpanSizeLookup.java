/*
 * Sets the column width of each item in the mix details grid from the type of the item at that
 * position.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ixsavex.listeners.MixDetailsFragment;
import app.ixsavex.model.Sound;
import app.ixsavex.model.Story;

public final class SoundSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MixDetailsFragment fragment;

    public SoundSpanSizeLookup(MixDetailsFragment mixDetailsFragment){
        this.fragment = mixDetailsFragment;
    }


    // stories and complex sounds take two columns, other sounds one
    @Override
    public int getSpanSize(int position) {
        // Positions at or past the adapter's item count get a span of 0 instead of reading past
        // the end of the list.
        if (position >= fragment.adapter.getItemCount()) return 0;
        // Any item that is not a Story is cast to Sound. For example, a Story gives 2, a Sound of
        // type "complex" gives 2, and any other Sound gives 1.
        return fragment.adapter.items.get(position) instanceof Story
                || ((Sound) fragment.adapter.items.get(position)).getType().equals("complex") ? 2 : 1;
    }
}
