package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.adapter.SoundsAdapter;
import app.ixsavex.adapter.TagAdapter;
import app.ixsavex.util.NetworkUtils;

public final class SoundsClearClickListener implements View.OnClickListener {
    public final SoundFragment fragment;

    public SoundsClearClickListener(SoundFragment soundFragment) {
        this.fragment = soundFragment;
    }

    @Override
    public final void onClick(View view) {
        SoundFragment soundFragment = fragment;
        m.u.a.b0(view);
        // Focus goes before the text is emptied, so a focus-gated search watcher ignores the
        // cleared box; filtering is redone below.
        soundFragment.binding.etSearch.clearFocus();
        soundFragment.binding.etSearch.getText().clear();
        soundFragment.binding.rvSounds.s0();
        soundFragment.binding.btnClear.setVisibility(View.GONE);
        soundFragment.binding.rvTabs.setVisibility(View.VISIBLE);
        NetworkUtils.hideSoftKeyboard(soundFragment.binding.etSearch);
        RecyclerView recyclerView = soundFragment.binding.rvTabs;
        TagAdapter tagAdapter = soundFragment.tabListAdapter;
        recyclerView.k0(tagAdapter.selectedMenu + 1);
        soundFragment.binding.rvSounds.k0(0);
        TagAdapter tagAdapter2 = soundFragment.tabListAdapter;
        final int selectedMenu = tagAdapter2.selectedMenu;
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
            String tag = soundFragment.tabs.get(soundFragment.tabListAdapter.selectedMenu - 1);
            soundsFilter.searchByTag = true;
            soundsFilter.filter(tag);
        }
    }
}
