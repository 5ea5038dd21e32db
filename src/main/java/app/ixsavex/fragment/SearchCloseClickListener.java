/*
 * Works only on the fragment's fields, read at click time: binding for the views, tabListAdapter
 * for the selection, tabs for the tag names and mixesAdapter for the filter. All of them must be
 * set before the close button can be clicked.
 */
package app.ixsavex.fragment;

import android.view.View;

import app.ixsavex.utils.DensityUtils;
import app.ixsavex.utils.NetworkUtils;

/**
 * Close button of the Mixes search box: empties and hides the box, shows the folder tabs again and
 * re-applies the selected tab (1 lists every mix, any other tab the mixes of its folder).
 */
public final class SearchCloseClickListener implements View.OnClickListener {
    public final MixesFragment fragment;

    public SearchCloseClickListener(MixesFragment mixesFragment) {
        this.fragment = mixesFragment;
    }

    @Override
    public final void onClick(View view) {
        DensityUtils.preventDoubleClick(view);
        // Focus goes first, so MixesSearchWatcher, which filters only while focused, ignores the
        // emptied box; filtering is redone below.
        fragment.binding.etSearch.clearFocus();
        fragment.binding.etSearch.getText().clear();
        fragment.binding.rvMixesList.stopScroll();
        // GONE on the search Group hides every view it references at once.
        fragment.binding.grSearch.setVisibility(View.GONE);
        fragment.binding.rvTabList.setVisibility(View.VISIBLE);
        NetworkUtils.hideKeyboard(fragment.binding.etSearch);
        fragment.binding.rvTabList.scrollToPosition(fragment.tabListAdapter.selectedIndex + 1);
        fragment.binding.rvMixesList.scrollToPosition(0);
        // selectedIndex must be 1 or more here: 0 would reach tabs.get(-1) and throw
        // IndexOutOfBoundsException.
        final int selectedTab = fragment.tabListAdapter.selectedIndex;
        if (selectedTab == 1) {
            fragment.mixesAdapter.getMixesFilter().filter("");
        } else {
            // Tab names sit one below tab positions: tab 3 reads tabs.get(2).
            fragment.mixesAdapter.getMixesFilter().filterByTag(fragment.tabs.get(selectedTab - 1));
        }
    }
}
