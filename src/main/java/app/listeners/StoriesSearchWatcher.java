/*
 * Filters the stories list with the search text on each edit, but only while the search field has
 * focus.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

public final class StoriesSearchWatcher implements TextWatcher {
    public final StoriesFragment fragment;

    public StoriesSearchWatcher(StoriesFragment storiesFragment) {
        this.fragment = storiesFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Edits made while the field is unfocused are ignored. StoriesClearClickListener relies on
        // this when it clears focus before emptying the field.
        if (fragment.binding.etSearch.hasFocus()) {
            fragment.storiesAdapter.getStoriesFilter().filter(editable.toString());
        }
    }
}
