package app.ixsavex.listeners;

import android.widget.EditText;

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
        EditText editText = this.fragment.binding.etSearch;
        if (NetworkUtils.isKeyboardVisible(editText)) {
            NetworkUtils.hideSoftKeyboard(editText);
        }
    }
}
