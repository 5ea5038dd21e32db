/*
 * Switches the mix details screen between its saved state and its save button as the name field is
 * edited. It compares the stored mix name with the current field text after every change.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.ixsavex.listeners.MixDetailsFragment;

import java.util.Objects;

public final class MixDetailsNameWatcher implements TextWatcher {
    public final MixDetailsFragment fragment;

    public MixDetailsNameWatcher(MixDetailsFragment mixDetailsFragment) {
        this.fragment = mixDetailsFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // While the fragment has no mix loaded, edits change nothing.
        if (fragment.mixes != null) {
            // Objects.equals tolerates a null name. For example, if the name is "Rain" and the
            // field holds "Rain ", the two differ and the save button shows.
            if (Objects.equals(fragment.mixes.getName(), String.valueOf(fragment.binding.etName.getText()))) {
                fragment.showSavedState();
            } else {
                fragment.showSaveButton();
            }
        }
    }
}
