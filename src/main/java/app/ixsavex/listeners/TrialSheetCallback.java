package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.R;
import app.ixsavex.activity.TrialActivity;
import app.ixsavex.binding.TrialActivityBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import q.r.b.h;

/**
 * Keeps sheetState, the toggle text and the arrow icon in step with the bottom sheet.
 */
public final class TrialSheetCallback extends BottomSheetBehavior.d {
    public final TrialActivity activity;

    public TrialSheetCallback(TrialActivity trialActivity) {
        this.activity = trialActivity;
    }

    @Override
    public void a(View view, float f) {
        // Slide offsets are ignored. Only state changes update the toggle.
        h.e(view, "bottomSheet");
    }

    @Override
    public void b(View view, int i) {
        h.e(view, "bottomSheet");
        // State 3 shows the less-options text with a down arrow, and state 4 shows the
        // more-options text with an up arrow. Any other state changes nothing.
        if (i == 3) {
            TrialActivity trialActivity = this.activity;
            trialActivity.sheetState = 3;
            TrialActivityBinding trialActivityBinding = trialActivity.binding;
            if (trialActivityBinding != null) {
                trialActivityBinding.toggleText.setText(trialActivity.getResources().getString(R.string.text_less_options));
                // binding is read again from the activity, so it must still be set. Otherwise the
                // path ends in throw null.
                TrialActivityBinding trialActivityBinding2 = this.activity.binding;
                if (trialActivityBinding2 != null) {
                    trialActivityBinding2.toggleIcon.setImageResource(R.drawable.ic_down_arrow);
                } else {
                    h.k("binding");
                    throw null;
                }
            } else {
                h.k("binding");
                throw null;
            }
        } else if (i == 4) {
            TrialActivity trialActivity2 = this.activity;
            trialActivity2.sheetState = 4;
            TrialActivityBinding trialActivityBinding3 = trialActivity2.binding;
            if (trialActivityBinding3 != null) {
                trialActivityBinding3.toggleText.setText(trialActivity2.getResources().getString(R.string.more_options));
                TrialActivityBinding trialActivityBinding4 = this.activity.binding;
                if (trialActivityBinding4 != null) {
                    trialActivityBinding4.toggleIcon.setImageResource(R.drawable.ic_up_arrow);
                } else {
                    h.k("binding");
                    throw null;
                }
            } else {
                h.k("binding");
                throw null;
            }
        }
    }
}
