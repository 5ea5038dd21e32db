/*
 * Takes the sounds screen out of search mode and back to tab mode. It clears and unfocuses the
 * search field, hides the search group, shows the tab list, and hides the keyboard. Then it
 * scrolls the tab list to just past the selected tab, scrolls the sound list to the top, and
 * reapplies the filter that belongs to the selected tab.
 */
package app.listeners;

import android.view.View;

import app.ixsavex.adapter.SoundsAdapter;
import app.ixsavex.listeners.SoundsFragment;
import app.ixsavex.utils.DensityUtils;
import app.ixsavex.utils.NetworkUtils;

public final class SoundsClearClickListener implements View.OnClickListener {
    public final SoundsFragment fragment;

    public SoundsClearClickListener(SoundsFragment soundFragment) {
        this.fragment = soundFragment;
    }

    @Override
    public final void onClick(View view) {
        // Guards the button against a repeated tap before the reset runs.
        DensityUtils.preventDoubleClick(view);
        fragment.binding.etSearch.clearFocus();
        fragment.binding.etSearch.getText().clear();
        // Stopping any running fling first lets the scroll-to-top below take effect.
        fragment.binding.rvSoundList.stopScroll();
        fragment.binding.grSearch.setVisibility(View.GONE);
        fragment.binding.rvTabList.setVisibility(View.VISIBLE);
        NetworkUtils.hideKeyboard(fragment.binding.etSearch);
        // The tab list is scrolled one position past the selected tab, so that neighbour comes
        // into view.
        fragment.binding.rvTabList.scrollToPosition(fragment.tabListAdapter.selectedIndex + 1);
        fragment.binding.rvSoundList.scrollToPosition(0);
        final int selectedTab = fragment.tabListAdapter.selectedIndex;
        // Tab 1 shows all sounds, tab 2 sets sortDescending, and any other tab filters by tag.
        if (selectedTab == 1) {
            SoundsAdapter.SoundsFilter soundsFilter = fragment.soundsAdapter.getSoundsFilter();
            soundsFilter.filter("");
        } else if (selectedTab == 2) {
            SoundsAdapter.SoundsFilter soundsFilter = fragment.soundsAdapter.getSoundsFilter();
            // The flag is set before filter runs, so this filter pass already sees it.
            soundsFilter.sortDescending = true;
            soundsFilter.filter("");
        } else {
            SoundsAdapter.SoundsFilter soundsFilter = fragment.soundsAdapter.getSoundsFilter();
            // Tab names sit one below tab positions: selectedTab 4 reads tabs.get(3).
            String tag = fragment.tabs.get(fragment.tabListAdapter.selectedIndex - 1);
            // The tag flag is set before filtering, so the tab name is matched as a tag rather
            // than as search text.
            soundsFilter.searchByTag = true;
            soundsFilter.filter(tag);
        }
    }
}
