/*
 * Spans come from the adapter's view type at lookup time; any type other than 1, not only 2, takes
 * two spans, which fills a row only on a two-column grid.
 */
package app.ixsavex.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SoundsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SoundsFragment fragment;

    public SoundsSpanSizeLookup(SoundsFragment soundsFragment) {
        this.fragment = soundsFragment;
    }

    // Complex sounds (view type 2) take both columns, simple sounds (view type 1) one.
    @Override
    public int getSpanSize(int position) {
        return fragment.soundsAdapter.getItemViewType(position) == 1 ? 1 : 2;
    }
}
