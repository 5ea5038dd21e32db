/*
 * Takes the stories screen out of search mode and back to tab mode. It clears and unfocuses the
 * search field, hides the search group, shows the tab list, and hides the keyboard. Then it
 * scrolls the tab list to just past the selected tab, scrolls the story list to the top, and
 * reapplies the filter that belongs to the selected tab.
 */
package app.listeners;

import android.view.View;

import app.ixsavex.adapter.StoriesAdapter;
import app.ixsavex.utils.DensityUtils;
import app.ixsavex.utils.NetworkUtils;

public final class StoriesClearClickListener implements View.OnClickListener {
    public final StoriesFragment fragment;

    public StoriesClearClickListener(StoriesFragment storiesFragment) {
        this.fragment = storiesFragment;
    }

    @Override
    public final void onClick(View view) {
        DensityUtils.preventDoubleClick(view);
        // Focus is cleared before the text is cleared. StoriesSearchWatcher filters only while the
        // field is focused, so emptying the field does not start its own search, and the tab
        // filter below is the only filter applied.
        fragment.binding.etSearch.clearFocus();
        fragment.binding.etSearch.getText().clear();
        // Stopping any running fling first lets the scroll-to-top below take effect.
        fragment.binding.rvStoryList.stopScroll();
        fragment.binding.grSearch.setVisibility(View.GONE);
        fragment.binding.rvTabList.setVisibility(View.VISIBLE);
        NetworkUtils.hideKeyboard(fragment.binding.etSearch);
        // The tab list is scrolled one position past the selected tab, so that neighbour comes
        // into view.
        fragment.binding.rvTabList.scrollToPosition(fragment.tabListAdapter.selectedIndex + 1);
        fragment.binding.rvStoryList.scrollToPosition(0);
        final int selectedTab = fragment.tabListAdapter.selectedIndex;
        // Tab 1 shows all stories, tab 2 sets onlyFlagged, and other tabs filter by tab name
        // with matchTitle set.
        if (selectedTab == 1) {
            StoriesAdapter.StoriesFilter storiesFilter = fragment.storiesAdapter.getStoriesFilter();
            storiesFilter.filter("");
        } else if (selectedTab == 2) {
            StoriesAdapter.StoriesFilter storiesFilter = fragment.storiesAdapter.getStoriesFilter();
            // The flag is set before filter runs, so this filter pass already sees it.
            storiesFilter.onlyFlagged = true;
            storiesFilter.filter("");
        } else {
            StoriesAdapter.StoriesFilter storiesFilter = fragment.storiesAdapter.getStoriesFilter();
            // Tab names sit one below tab positions: selectedTab 4 reads tabNames.get(3).
            String tag = fragment.tabNames.get(fragment.tabListAdapter.selectedIndex - 1);
            // matchTitle is set before filtering, so the tab name is applied with that mode.
            storiesFilter.matchTitle = true;
            storiesFilter.filter(tag);
        }
    }
}
