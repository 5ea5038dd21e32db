/*
 * When the mix list starts being dragged, it drops focus from the name field and hides the
 * keyboard if the keyboard is showing.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.listeners.MixDetailsFragment;
import app.ixsavex.utils.NetworkUtils;

public final class MixDetailsScrollListener extends RecyclerView.OnScrollListener {
    public final MixDetailsFragment fragment;

    public MixDetailsScrollListener(MixDetailsFragment mixDetailsFragment) {
        this.fragment = mixDetailsFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // drop focus and hide the keyboard once the user starts dragging the list
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }

        // If the keyboard is not visible, a drag leaves focus on the name field as it is.
        if (NetworkUtils.isKeyboardVisible(this.fragment.binding.etName)) {
            // Focus is cleared before the keyboard is hidden, so the field does not stay focused
            // once the keyboard is gone.
            this.fragment.binding.etName.clearFocus();
            NetworkUtils.hideKeyboard(this.fragment.binding.etName);
        }
    }
}
