/*
 * Implements Function2 so it can be passed where Kotlin expects an (Int, String) -> Unit. position
 * is compared as an int, so a null position throws NullPointerException, and only the last branch
 * reads the tag string.
 */
package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.adapter.SoundsAdapter;
import app.ixsavex.utils.DensityUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Tag tab selected on the sounds tab. Position 0 is the search item, which swaps the tabs for the
 * search box; the other positions filter the sounds the way SoundsClearClickListener does when the
 * search is closed: tab 1 shows every sound, tab 2 sorts them in reverse, any other tab filters by
 * its tag.
 */
public final class SoundsTagSelectedCallback implements Function2<Integer, String, Unit> {
    public final SoundsFragment fragment;

    public SoundsTagSelectedCallback(SoundsFragment soundsFragment) {
        this.fragment = soundsFragment;
    }

    @Override
    public Unit invoke(Integer position, String tag) {
        if (position == 0) {
            // INVISIBLE as on Mixes and Stories: the strip keeps its place, which the search box and
            // the grid are laid out from (GONE collapsed it and the grid covered the box).
            fragment.binding.rvTabList.setVisibility(View.INVISIBLE);
            fragment.binding.grSearch.setVisibility(View.VISIBLE);
            // Focus comes first, since the soft keyboard is shown for the focused field.
            fragment.binding.etSearch.requestFocus();
            DensityUtilsKt.showKeyboard(fragment.binding.etSearch);
            return Unit.INSTANCE;
        }
        fragment.binding.rvSoundList.scrollToPosition(0);
        SoundsAdapter.SoundsFilter soundsFilter = fragment.soundsAdapter.getSoundsFilter();
        if (position == 1) {
            soundsFilter.filter("");
        } else if (position == 2) {
            // sortDescending and searchByTag are set on the adapter's one filter object before
            // filter() runs, and this callback only ever sets them to true.
            soundsFilter.sortDescending = true;
            soundsFilter.filter("");
        } else {
            soundsFilter.searchByTag = true;
            // The tag text is the query here; position only chose the branch.
            soundsFilter.filter(tag);
        }
        return Unit.INSTANCE;
    }
}
