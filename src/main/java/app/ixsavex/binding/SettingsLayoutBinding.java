/*
 * Holds the Settings tab's views in final fields under a scrolling root. The constructor does no
 * lookup and checks nothing. It only stores each argument, so callers must find every view first.
 */
package app.ixsavex.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Holds the Settings tab's views (fragment_setting), found by SettingsFragment before
 * construction. Each LinearLayout is a clickable row.
 */
public final class SettingsLayoutBinding {
    public final NestedScrollView rootView;

    public final LinearLayout llAutoPlay;

    public final LinearLayout llContactUs;

    public final LinearLayout llManageStorage;

    public final LinearLayout llManageSubscription;

    public final LinearLayout llReminders;

    public final LinearLayout llRequestSoundNStory;

    /**
     * scUseMobileData is a SwitchCompat, so its checked state is read and set through this field
     * directly. The rows, by contrast, are plain LinearLayouts.
     */
    public final SwitchCompat scUseMobileData;

    public final TextView tvAutoPlayName;

    public final TextView tvReminder;

    public final TextView tvSound;

    /**
     * Six LinearLayout parameters come in a row, so swapping any two compiles without error and
     * binds the wrong row.
     */
    public SettingsLayoutBinding(NestedScrollView rootView, LinearLayout llAutoPlay,
            LinearLayout llContactUs, LinearLayout llManageStorage,
            LinearLayout llManageSubscription, LinearLayout llReminders,
            LinearLayout llRequestSoundNStory, SwitchCompat scUseMobileData,
            TextView tvAutoPlayName, TextView tvReminder, TextView tvSound) {
        this.rootView = rootView;
        this.llAutoPlay = llAutoPlay;
        this.llContactUs = llContactUs;
        this.llManageStorage = llManageStorage;
        this.llManageSubscription = llManageSubscription;
        this.llReminders = llReminders;
        this.llRequestSoundNStory = llRequestSoundNStory;
        this.scUseMobileData = scUseMobileData;
        this.tvAutoPlayName = tvAutoPlayName;
        this.tvReminder = tvReminder;
        this.tvSound = tvSound;
    }
}
