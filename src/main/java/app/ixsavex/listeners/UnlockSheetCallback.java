/*
 * Keeps UnlockActivity's more-options toggle in step with its bottom sheet: on each settled expand
 * or collapse it records the state in sheetState and swaps the label text and arrow icon.
 * Dragging, settling and any other state leave both untouched.
 */
package app.ixsavex.listeners;

import android.view.View;

import app.ixsavex.R;
import app.ixsavex.activity.UnlockActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.internal.Intrinsics;

/*
 The BottomSheetCallback for unlock activity in UnlockActivity
 */
public final class UnlockSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final UnlockActivity activity;
    
    public UnlockSheetCallback(UnlockActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
        // activity.binding must already be set when the sheet first changes state, since both
        // branches write through it.
        switch (newState) {
            case BottomSheetBehavior.STATE_EXPANDED:
                activity.sheetState = BottomSheetBehavior.STATE_EXPANDED;
                activity.binding.tvMoreOption.setText(activity.getResources().getString(R.string.text_less_options));
                activity.binding.ivMoreOption.setImageResource(R.drawable.ic_down_arrow);
                break;
            case BottomSheetBehavior.STATE_COLLAPSED:
                activity.sheetState = BottomSheetBehavior.STATE_COLLAPSED;
                activity.binding.tvMoreOption.setText(activity.getResources().getString(R.string.more_options));
                activity.binding.ivMoreOption.setImageResource(R.drawable.ic_up_arrow);
                break;
        }
    }
    
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // Slide progress is ignored; only settled states change the toggle.
        Intrinsics.checkNotNullParameter(bottomSheet, "bottomSheet");
    }
}
