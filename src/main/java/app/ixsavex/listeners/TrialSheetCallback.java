/*
 * A bottom-sheet callback for the trial screen that mirrors settled sheet states into the
 * activity. On STATE_EXPANDED (3) it records 3 in sheetState and switches the toggle to the
 * text_less_options text with a down arrow. On STATE_COLLAPSED (4) it records 4 and switches to
 * more_options with an up arrow. Other states such as dragging or settling change neither the
 * field nor the views.
 */
package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.R;
import app.ixsavex.activity.TrialActivity;
import app.ixsavex.binding.ActivityTrialBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

public final class TrialSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    /**
     * Holds the sheetState field and the binding that are written on each handled state change.
     */
    public final TrialActivity activity;

    public TrialSheetCallback(TrialActivity trialActivity) {
        this.activity = trialActivity;
    }

    @Override
    public void onSlide(View view, float f) {
        // Slide offsets are ignored; only settled states update the screen.
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
    }

    @Override
    public void onStateChanged(View view, int i) {
        Intrinsics.checkNotNullParameter(view, "bottomSheet");
        // 3 is BottomSheetBehavior.STATE_EXPANDED.
        if (i == 3) {
            TrialActivity trialActivity = this.activity;
            // sheetState is updated before the views, so it changes even if the binding check
            // below then throws.
            trialActivity.sheetState = 3;
            ActivityTrialBinding trialActivityBinding = trialActivity.binding;
            if (trialActivityBinding != null) {
                trialActivityBinding.tvMoreOption.setText(trialActivity.getResources().getString(R.string.text_less_options));
                // The binding is read from the activity again rather than reused, so both reads
                // must find it set.
                ActivityTrialBinding trialActivityBinding2 = this.activity.binding;
                if (trialActivityBinding2 != null) {
                    trialActivityBinding2.ivMoreOption.setImageResource(R.drawable.ic_down_arrow);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (i == 4) {
            TrialActivity trialActivity2 = this.activity;
            // 4 is STATE_COLLAPSED; the stored value lets the activity know the sheet is
            // collapsed.
            trialActivity2.sheetState = 4;
            ActivityTrialBinding trialActivityBinding3 = trialActivity2.binding;
            if (trialActivityBinding3 != null) {
                trialActivityBinding3.tvMoreOption.setText(trialActivity2.getResources().getString(R.string.more_options));
                ActivityTrialBinding trialActivityBinding4 = this.activity.binding;
                if (trialActivityBinding4 != null) {
                    trialActivityBinding4.ivMoreOption.setImageResource(R.drawable.ic_up_arrow);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
