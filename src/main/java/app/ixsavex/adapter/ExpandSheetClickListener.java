/*
 * Expands the adapter fragment's narration bottom sheet to full height when the view is tapped; no
 * position or item check is made, so every tap expands it.
 */
package app.ixsavex.adapter;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandSheetClickListener implements View.OnClickListener {
    public final SoundListAdapter adapter;

    public ExpandSheetClickListener(SoundListAdapter soundListAdapter) {
        this.adapter = soundListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.adapter.fragment.getNarrationBottomSheet().setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
