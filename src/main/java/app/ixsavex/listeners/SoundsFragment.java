/*
 * Shows a two-column grid of sounds under a row of tags, with a search box. onCreateView finds
 * each required child view and bundles them into a binding. onViewCreated then wires the tag list,
 * the grid, its spacing, the search and scroll listeners, and registers with EventBus.
 * onDestroyView clears the binding and unregisters. When the fragment is shown again, or a
 * "mini_player_closed" event arrives, the visible rows are rebound.
 */
package app.ixsavex.listeners;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.R;
import app.ixsavex.adapter.SoundsAdapter;
import app.ixsavex.adapter.TagAdapter;
import app.ixsavex.binding.FragmentSoundBinding;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Sound;
import app.ixsavex.utils.DensityUtils;
import app.listeners.SoundsClearClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Sound grid with a tag list and a search box. binding is only valid from onCreateView until
 * onDestroyView, and every method that reads it has to run inside that window.
 */
public final class SoundsFragment extends Fragment {
    public FragmentSoundBinding binding;
    public int mode = 1;
    public TagAdapter tabListAdapter;
    public GridLayoutManager soundLayoutManager;
    public SoundsAdapter soundsAdapter;
    /**
     * Built in onViewCreated and handed to TagAdapter, which calls it with an Integer and a
     * String.
     */
    public Function2<? super Integer, ? super String, Unit> tabCallback;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Tag names, appended from the sound_tab string array in onViewCreated and passed to
     * TagAdapter.
     */
    public ArrayList<String> tabs = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // framework attaches the view itself.
        View view = layoutInflater.inflate(R.layout.fragment_sound, viewGroup, false);
        // id2 always holds the id of the view being looked up, so the exception below names the
        // first one that was missing; if rvTabList is absent, id2 is R.id.rvTabList when the loop
        // of checks falls through.
        int id2 = R.id.etSearch;
        EditText etSearch = view.findViewById(R.id.etSearch);
        if (etSearch != null) {
            id2 = R.id.gr_search;
            Group grSearch = view.findViewById(R.id.gr_search);
            if (grSearch != null) {
                id2 = R.id.ivCloseSearchBox;
                AppCompatImageView ivCloseSearchBox = view.findViewById(R.id.ivCloseSearchBox);
                if (ivCloseSearchBox != null) {
                    id2 = R.id.iv_search;
                    AppCompatImageView ivSearch = view.findViewById(R.id.iv_search);
                    if (ivSearch != null) {
                        id2 = R.id.rvSoundList;
                        RecyclerView rvSoundList = view.findViewById(R.id.rvSoundList);
                        if (rvSoundList != null) {
                            id2 = R.id.rvTabList;
                            RecyclerView rvTabList = view.findViewById(R.id.rvTabList);
                            if (rvTabList != null) {
                                id2 = R.id.tvSound;
                                TextView tvSound = view.findViewById(R.id.tvSound);
                                if (tvSound != null) {
                                    // The layout's root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                                    this.binding = new FragmentSoundBinding(rootLayout, etSearch, grSearch, ivCloseSearchBox, ivSearch, rvSoundList, rvTabList, tvSound);
                                    return rootLayout;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some findViewById returned null.
        String resName = view.getResources().getResourceName(id2);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the binding is null, so nothing may read it until onCreateView runs again.
        this.binding = null;
        // Pairs with the register call at the end of onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Replace each listed sound with the matching instance currently held by DataProvider
            int index = 0;
            // index tracks the position in filteredSounds so that set replaces the item in place
            // without changing the list's size.
            for (Object item : this.soundsAdapter.filteredSounds) {
                Sound orgItem = (Sound) item;
                Sound currentItem = null;
                // Linear search for the first DataProvider sound equal to the listed one; a sound
                // with no match keeps its old instance.
                for (Sound element : DataProvider.INSTANCE.getSounds()) {
                    if (Objects.equals(element, orgItem)) {
                        currentItem = element;
                        break;
                    }
                }

                if (currentItem != null) {
                    this.soundsAdapter.filteredSounds.set(index, currentItem);
                }
                index++;
            }

            // Rebinds the visible rows through the adapter's fragment reference, so the swapped
            // instances are drawn.
            this.soundsAdapter.fragment.refreshVisibleItems();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached.
        final Context context = requireContext();
        // Two spans per row; SpacingDecoration relies on columns 0 and 1.
        this.soundLayoutManager = new GridLayoutManager(context, 2);
        this.tabCallback = new SoundsTagSelectedCallback(this);
        // binding is set in onCreateView, which runs before this method, so these view calls find
        // it non-null.
        this.binding.etSearch.addTextChangedListener(new SearchTextWatcher(this));
        this.binding.rvSoundList.addOnScrollListener(new SearchHideOnScrollListener(this));
        this.soundLayoutManager.setSpanSizeLookup(new SoundsSpanSizeLookup(this));
        this.binding.ivCloseSearchBox.setOnClickListener(new SoundsClearClickListener(this));
        String[] tabNames = this.getResources().getStringArray(R.array.sound_tab);
        // Arrays.copyOf copies the resource array before Collections.addAll appends it to tabs.
        Collections.addAll(this.tabs, Arrays.copyOf(tabNames, tabNames.length));

        this.tabListAdapter = new TagAdapter(this.tabs, this.tabCallback, false);
        this.binding.rvTabList.setAdapter(this.tabListAdapter);
        this.binding.rvSoundList.setLayoutManager(this.soundLayoutManager);
        this.soundsAdapter = new SoundsAdapter(this.requireContext(), this);
        // With no item animator, the change notifications from refreshVisibleItems rebind rows
        // without a change animation.
        this.binding.rvSoundList.setItemAnimator(null);
        this.binding.rvSoundList.setAdapter(this.soundsAdapter);
        SpacingDecoration spacingDecoration = new SpacingDecoration(DensityUtils.dpToPx(16));
        this.binding.rvSoundList.addItemDecoration(spacingDecoration);
        // Registered last, so an event cannot reach refreshVisibleItems before soundLayoutManager
        // and soundsAdapter exist.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus delivers every posted String here; only "mini_player_closed" triggers a refresh.
     */
    @Subscribe
    public final void onEvent(String event) {
        if (Objects.equals(event, "mini_player_closed")) {
            this.refreshVisibleItems();
        }

    }

    public final void refreshVisibleItems() {
        // Both values come from the grid layout manager, so this must run after onViewCreated has
        // set it.
        int firstVisiblePosition = this.soundLayoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = this.soundLayoutManager.getChildCount();
        // The second argument is an item count: with first position 4 and 6 children, 10 items
        // starting at 4 are notified, covering positions 4 through 13.
        this.soundsAdapter.notifyItemRangeChanged(firstVisiblePosition, visibleItemCount + firstVisiblePosition);
    }

    /**
     * An inner class, so it reads the fragment's soundLayoutManager and soundsAdapter, both of
     * which must be set before the grid lays out.
     */
    public final class SpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // A view without a position leaves outRect unchanged.
            if (position != RecyclerView.NO_POSITION) {
                // getSpanIndex gives the item's column, 0 or 1, in the two-span grid.
                int column = soundLayoutManager.getSpanSizeLookup().getSpanIndex(position, soundLayoutManager.getSpanCount());
                // Top, left and right start at full spacing; bottom is never set.
                outRect.top = this.spacing;
                outRect.left = this.spacing;
                outRect.right = this.spacing;
                // Halve the inner edge between the two grid columns
                if (soundsAdapter.getItemViewType(position) == 1) {
                    // With a spacing of 48 px, a column-0 item gets left 48 and right 24, and a
                    // column-1 item gets left 24 and right 48, so the gap between the columns adds
                    // up to 48, the same as the outer edges; items of other view types keep 48 on
                    // both sides.
                    if (column != 0) {
                        if (column == 1) {
                            outRect.left = this.spacing / 2;
                        }
                    } else {
                        outRect.right = this.spacing / 2;
                    }
                }
            }
        }
    }
}
