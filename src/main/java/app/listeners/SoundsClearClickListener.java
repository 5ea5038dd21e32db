package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.adapter.SoundsAdapter;
import app.ixsavex.adapter.TagAdapter;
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
        SoundsFragment soundFragment = fragment;
        DensityUtils.preventDoubleClick(view);
        // Focus goes before the text is emptied, so a focus-gated search watcher ignores the
        // cleared box; filtering is redone below.
        soundFragment.binding.etSearch.clearFocus();
        soundFragment.binding.etSearch.getText().clear();
        soundFragment.binding.rvSoundList.stopScroll();
        soundFragment.binding.grSearch.setVisibility(View.GONE);
        soundFragment.binding.rvTabList.setVisibility(View.VISIBLE);
        NetworkUtils.hideKeyboard(soundFragment.binding.etSearch);
        RecyclerView recyclerView = soundFragment.binding.rvTabList;
        TagAdapter tagAdapter = soundFragment.tabListAdapter;
        recyclerView.scrollToPosition(tagAdapter.selectedIndex + 1);
        soundFragment.binding.rvSoundList.scrollToPosition(0);
        TagAdapter tagAdapter2 = soundFragment.tabListAdapter;
        final int selectedMenu = tagAdapter2.selectedIndex;
        // Menu 1 shows all sounds, menu 2 sets sortDescending, and any other menu filters by tag.
        if (selectedMenu == 1) {
            SoundsAdapter.SoundsFilter soundsFilter = soundFragment.soundsAdapter.getSoundsFilter();
            soundsFilter.filter("");
        } else if (selectedMenu == 2) {
            SoundsAdapter.SoundsFilter soundsFilter = soundFragment.soundsAdapter.getSoundsFilter();
            soundsFilter.sortDescending = true;
            soundsFilter.filter("");
        } else {
            SoundsAdapter.SoundsFilter soundsFilter = soundFragment.soundsAdapter.getSoundsFilter();
            // Tab names sit one below menu numbers: selectedMenu 4 reads tabs.get(3).
            String tag = soundFragment.tabs.get(soundFragment.tabListAdapter.selectedIndex - 1);
            soundsFilter.searchByTag = true;
            soundsFilter.filter(tag);
        }
    }
}
