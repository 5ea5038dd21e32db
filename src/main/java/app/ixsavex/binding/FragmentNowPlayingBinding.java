/*
 * Gathers the Now Playing screen's controls and their labels in one object, with the narration
 * settings panel carried as its own nested binding. Nothing is looked up here. The constructor
 * only copies each argument into its field, so a null argument stays null and fails only when that
 * field is used.
 */
package app.ixsavex.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the Now Playing screen (fragment_now_playing). Constructor order differs from field
 * order: btnStop and btnTimer come before etName, and narrationSetting and rvNowPlayingList come
 * before txtPlayPause. txtRestart to txtTimer are declared after the constructor but are still
 * final and assigned there.
 */
public final class FragmentNowPlayingBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView btnClose;

    public final AppCompatImageView btnPlayPause;

    public final AppCompatImageView btnRestart;

    /**
     * btnSave is an AppCompatTextView, unlike the other btn fields, which are image views.
     */
    public final AppCompatTextView btnSave;

    /**
     * narrationSetting is a binding, not a view, so its views are reached through that object
     * rather than from this one.
     */
    public final NarrationSettingsBinding narrationSetting;

    public final RecyclerView rvNowPlayingList;

    public final AppCompatEditText etName;

    public final AppCompatTextView txtPlayPause;

    public final AppCompatImageView btnStop;

    public final AppCompatImageView btnTimer;

    /**
     * Several parameters share a type: five AppCompatImageView buttons, and AppCompatTextView for
     * btnSave and four labels. Swapping two of the same type compiles without error and binds the
     * wrong view.
     */
    public FragmentNowPlayingBinding(ConstraintLayout rootView, View view, AppCompatImageView btnClose,
            AppCompatImageView btnPlayPause, AppCompatImageView btnRestart, AppCompatTextView btnSave,
            AppCompatImageView btnStop, AppCompatImageView btnTimer, AppCompatEditText etName,
            NarrationSettingsBinding narrationSetting, RecyclerView rvNowPlayingList, AppCompatTextView txtPlayPause,
            AppCompatTextView txtRestart, AppCompatTextView txtStop, AppCompatTextView txtTimer) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnPlayPause = btnPlayPause;
        this.btnRestart = btnRestart;
        this.btnSave = btnSave;
        this.narrationSetting = narrationSetting;
        this.rvNowPlayingList = rvNowPlayingList;
        this.etName = etName;
        this.txtPlayPause = txtPlayPause;
        this.txtRestart = txtRestart;
        this.txtStop = txtStop;
        this.txtTimer = txtTimer;
        this.btnTimer = btnTimer;
        this.btnStop = btnStop;
    }

    public final AppCompatTextView txtRestart;

    public final AppCompatTextView txtStop;

    public final AppCompatTextView txtTimer;

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
