/*
 * Filters the sounds again on every edit: the other two TextWatcher callbacks do nothing, and
 * afterTextChanged passes the whole current text, not the changed span, to the adapter's filter.
 * It reads the fragment's binding and soundsAdapter at that moment.
 */
package app.ixsavex.listeners;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    public final SoundsFragment fragment;

    public SearchTextWatcher(SoundsFragment soundsFragment) {
        this.fragment = soundsFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Filters only while the search box has focus, so the text SoundsClearClickListener clears
        // after clearFocus skips the filter.
        if (fragment.binding.etSearch.hasFocus()) {
            fragment.soundsAdapter.getSoundsFilter().filter(editable.toString());
        }
    }
}
