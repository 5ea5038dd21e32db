/*
 * Stores a switch's checked state under the "loop_narration" key in the app preferences. The
 * single shared instance holds no state, so it can serve any switch.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.ixsavex.utils.AppPreferences;

public final class LoopNarrationListener implements CompoundButton.OnCheckedChangeListener {
    public static final LoopNarrationListener instance = new LoopNarrationListener();

    @Override
    public final void onCheckedChanged(CompoundButton unused, boolean isChecked) {
        SharedPreferences.Editor editor = AppPreferences.preferences.edit();
        editor.putBoolean("loop_narration", isChecked);
        // apply writes asynchronously, and StoryBottomSheetCallback reads the same key with a
        // default of false.
        editor.apply();
    }
}
