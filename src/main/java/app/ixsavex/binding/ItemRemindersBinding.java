/*
 * Binds one reminder row. bind looks up the switch, time, description and title in an inflated
 * item view and returns them in a holder of final fields. It throws an exception naming the first
 * one that is absent. getRoot returns the row's root layout.
 */
package app.ixsavex.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixsavex.R;

/**
 * One reminder (item_reminders): title, description, time and the on/off switch.
 */
public final class ItemRemindersBinding {
    public final ConstraintLayout rootView;

    public final SwitchCompat swtReminder;

    public final TextView tvTime;

    public final TextView txtDescription;

    public final TextView txtTitle;

    public ItemRemindersBinding(ConstraintLayout rootView, SwitchCompat swtReminder,
            TextView tvTime, TextView txtDescription, TextView txtTitle) {
        this.rootView = rootView;
        this.swtReminder = swtReminder;
        this.tvTime = tvTime;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the ConstraintLayout root of item_reminders. The exception names the first
     * missing view.
     */
    public static ItemRemindersBinding bind(View rootView) {
        // Lookups run in the order switch, time, description, title, and id is set before each
        // one. For example, a row with no tvTime reports tvTime even if txtTitle is also absent.
        int id = R.id.swtReminder;
        SwitchCompat swtReminder = rootView.findViewById(R.id.swtReminder);
        if (swtReminder != null) {
            id = R.id.tvTime;
            TextView tvTime = rootView.findViewById(R.id.tvTime);
            if (tvTime != null) {
                id = R.id.txtDescription;
                TextView txtDescription = rootView.findViewById(R.id.txtDescription);
                if (txtDescription != null) {
                    id = R.id.txtTitle;
                    TextView txtTitle = rootView.findViewById(R.id.txtTitle);
                    if (txtTitle != null) {
                        // The three TextViews are passed by position as time, description and
                        // title, so swapping them compiles but shows text in the wrong place. The
                        // root is cast to ConstraintLayout, and any other root type throws
                        // ClassCastException.
                        return new ItemRemindersBinding((ConstraintLayout) rootView, swtReminder,
                                tvTime, txtDescription, txtTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
