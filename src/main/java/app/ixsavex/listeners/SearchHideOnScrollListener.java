/*
 * Reacts only on entering SCROLL_STATE_DRAGGING, a touch drag. A fling after release or a
 * programmatic scroll goes through SETTLING and leaves the keyboard as it is, and hide is called
 * only while the keyboard shows.
 */
package app.ixsavex.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.utils.NetworkUtils;

/**
 * Hides the keyboard of the sounds search box once the user starts dragging the list.
 */
public final class SearchHideOnScrollListener extends RecyclerView.OnScrollListener {
    public final SoundsFragment fragment;

    public SearchHideOnScrollListener(SoundsFragment soundsFragment) {
        this.fragment = soundsFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }
        if (NetworkUtils.isKeyboardVisible(this.fragment.binding.etSearch)) {
            NetworkUtils.hideSoftKeyboard(this.fragment.binding.etSearch);
        }
    }
}
