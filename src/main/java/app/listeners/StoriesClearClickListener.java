package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.adapter.StoriesAdapter;
import app.ixsavex.adapter.TagAdapter;
import app.ixsavex.utils.DensityUtils;
import app.ixsavex.utils.NetworkUtils;

public final class StoriesClearClickListener implements View.OnClickListener {
    public final StoriesFragment fragment;

    public StoriesClearClickListener(StoriesFragment storiesFragment) {
        this.fragment = storiesFragment;
    }

    @Override
    public final void onClick(View view) {
        StoriesFragment storiesFragment = fragment;
        DensityUtils.preventDoubleClick(view);
        // Focus goes first, so StoriesSearchWatcher, which filters only while focused, ignores the
        // emptied box; filtering is redone below.
        storiesFragment.binding.etSearch.clearFocus();
        storiesFragment.binding.etSearch.getText().clear();
        storiesFragment.binding.rvStoryList.stopScroll();
        storiesFragment.binding.grSearch.setVisibility(View.GONE);
        storiesFragment.binding.rvTabList.setVisibility(View.VISIBLE);
        NetworkUtils.hideKeyboard(storiesFragment.binding.etSearch);
        RecyclerView recyclerView = storiesFragment.binding.rvTabList;
        TagAdapter tagAdapter = storiesFragment.tabListAdapter;
        recyclerView.scrollToPosition(tagAdapter.selectedIndex + 1);
        storiesFragment.binding.rvStoryList.scrollToPosition(0);
        TagAdapter tagAdapter2 = storiesFragment.tabListAdapter;
        final int selectedMenu = tagAdapter2.selectedIndex;
        // Menu 1 shows all stories, menu 2 sets onlyFlagged, and other menus filter by tab name
        // with matchTitle set.
        if (selectedMenu == 1) {
            StoriesAdapter.StoriesFilter storiesFilter = storiesFragment.storiesAdapter.getStoriesFilter();
            storiesFilter.filter("");
        } else if (selectedMenu == 2) {
            StoriesAdapter.StoriesFilter storiesFilter = storiesFragment.storiesAdapter.getStoriesFilter();
            storiesFilter.onlyFlagged = true;
            storiesFilter.filter("");
        } else {
            StoriesAdapter.StoriesFilter storiesFilter = storiesFragment.storiesAdapter.getStoriesFilter();
            // Tab names sit one below menu numbers: selectedMenu 4 reads tabNames.get(3).
            String tag = storiesFragment.tabNames.get(storiesFragment.tabListAdapter.selectedIndex - 1);
            storiesFilter.matchTitle = true;
            storiesFilter.filter(tag);
        }
    }
}
