/*
 * Filters the mixes list with the search text on each edit, but only while the search field has
 * focus.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.ixsavex.fragment.MixesFragment;

public final class MixesSearchWatcher implements TextWatcher {
    public final MixesFragment fragment;

    public MixesSearchWatcher(MixesFragment mixesFragment) {
        this.fragment = mixesFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Text changes made while the field is unfocused, such as a programmatic clear, do not
        // trigger filtering. The full edited text is passed to the filter, not just the changed
        // part.
        if (fragment.binding.etSearch.hasFocus()) {
            fragment.mixesAdapter.getMixesFilter().filter(editable.toString());
        }
    }
}
