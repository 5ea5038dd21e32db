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
        MixesFragment mixesFragment = fragment;
        DensityUtils.preventDoubleClick(view);
        // Focus goes first, so MixesSearchWatcher, which filters only while focused, ignores the
        // emptied box; filtering is redone below.
        mixesFragment.binding.etSearch.clearFocus();
        mixesFragment.binding.etSearch.getText().clear();
        mixesFragment.binding.rvMixesList.stopScroll();
        mixesFragment.binding.grSearch.setVisibility(View.GONE);
        mixesFragment.binding.rvTabList.setVisibility(View.VISIBLE);
        NetworkUtils.hideKeyboard(mixesFragment.binding.etSearch);
        mixesFragment.binding.rvTabList.scrollToPosition(mixesFragment.tabListAdapter.selectedIndex + 1);
        mixesFragment.binding.rvMixesList.scrollToPosition(0);
        final int selectedTab = mixesFragment.tabListAdapter.selectedIndex;
        if (selectedTab == 1) {
            mixesFragment.mixesAdapter.getMixesFilter().filter("");
        } else {
            // Tab names sit one below tab positions: tab 3 reads tabs.get(2).
            mixesFragment.mixesAdapter.getMixesFilter().filterByTag(mixesFragment.tabs.get(selectedTab - 1));
        }
    }
}
