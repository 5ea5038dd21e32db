/*
 * Binds the reminder time sheet from a view that is already inflated: bind looks up Cancel, Save
 * and the three pickers in that order under rootView, and only then builds the holder, whose
 * constructor stores the references without checks.
 */
package app.ixsavex.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixsavex.R;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

/**
 * The reminder time sheet (layout_reminder_time), included in activity_reminders as timerLayout:
 * Cancel, Save and the hour, minute and AM/PM pickers.
 */
public final class TimerLayoutBinding {
    public final ConstraintLayout rootView;

    public final AppCompatTextView btnCancel;

    public final AppCompatTextView btnSave;

    /**
     * Found by R.id.numberPickerAMPM; the picker fields have other names than their ids, which are
     * numberPickerAMPM, numberPickerHr and numberPickerMin.
     */
    public final NumberPickerView ampmPicker;

    public final NumberPickerView hourPicker;

    public final NumberPickerView minutePicker;

    public TimerLayoutBinding(ConstraintLayout rootView, AppCompatTextView btnCancel,
            AppCompatTextView btnSave, NumberPickerView ampmPicker,
            NumberPickerView hourPicker, NumberPickerView minutePicker) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.ampmPicker = ampmPicker;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Binds the included sheet; rootView must be its ConstraintLayout root. The exception names
     * the first missing view.
     */
    public static TimerLayoutBinding bind(View rootView) {
        // id is set before each lookup, so when a lookup returns null and the nested ifs fall
        // through, id still names that view. With Cancel and Save found but the AM/PM picker
        // absent, id is R.id.numberPickerAMPM at the throw, and the later lookups are never tried.
        int id = R.id.btnCancel;
        AppCompatTextView btnCancel = rootView.findViewById(R.id.btnCancel);
        if (btnCancel != null) {
            id = R.id.btnSave;
            AppCompatTextView btnSave = rootView.findViewById(R.id.btnSave);
            if (btnSave != null) {
                id = R.id.numberPickerAMPM;
                NumberPickerView ampmPicker = rootView.findViewById(R.id.numberPickerAMPM);
                if (ampmPicker != null) {
                    id = R.id.numberPickerHr;
                    NumberPickerView hourPicker = rootView.findViewById(R.id.numberPickerHr);
                    if (hourPicker != null) {
                        id = R.id.numberPickerMin;
                        NumberPickerView minutePicker = rootView.findViewById(R.id.numberPickerMin);
                        if (minutePicker != null) {
                            // The cast runs only after all five lookups succeed, so a root of
                            // another type passes every check and then fails here with
                            // ClassCastException.
                            return new TimerLayoutBinding((ConstraintLayout) rootView, btnCancel, btnSave,
                                    ampmPicker, hourPicker, minutePicker);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
