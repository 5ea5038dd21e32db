package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.utils.NetworkUtils;

/**
 * Hides the keyboard only at RecyclerView.SCROLL_STATE_DRAGGING; idle and settling states
 * return early.
 */
public final class StoriesScrollListener extends RecyclerView.OnScrollListener {
    public final StoriesFragment fragment;

    public StoriesScrollListener(StoriesFragment storiesFragment) {
        this.fragment = storiesFragment;
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // hide the keyboard once the user starts dragging the list
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }

        // The keyboard is hidden only when it is showing for the search box.
        if (NetworkUtils.isKeyboardVisible(this.fragment.binding.etSearch)) {
            NetworkUtils.hideKeyboard(this.fragment.binding.etSearch);
        }
    }
}
