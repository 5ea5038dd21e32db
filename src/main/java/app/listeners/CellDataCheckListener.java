/*
 * Saves the state of the "use mobile data" switch each time it flips. One stateless shared
 * instance serves every switch.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.ixsavex.utils.AppPreferences;

/**
 * The settings screen's "use mobile data" switch.
 */
public final class CellDataCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final CellDataCheckListener instance = new CellDataCheckListener();

    @Override
    public final void onCheckedChanged(CompoundButton unused, boolean isChecked) {
        // AppPreferences.init must have run first, or reading preferences throws.
        SharedPreferences.Editor editor = AppPreferences.preferences.edit();
        // SettingsFragment reads this key, with default false, to set the switch.
        editor.putBoolean("should_use_cell_data", isChecked);
        editor.apply();
    }
}
