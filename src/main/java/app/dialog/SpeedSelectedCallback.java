package app.dialog;

import androidx.fragment.app.Fragment;

import app.ixsavex.listeners.MixDetailsFragment;
import app.listeners.StoriesFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback of NarrationSpeedDialog. NarrationSpeedClickListener has already saved the speed under
 * "narration_speed" and applied it to the player, so the screen that opened the dialog only redraws
 * its speed label: which is 0 for MixDetailsFragment and 1 for StoriesFragment.
 */
public final class SpeedSelectedCallback extends Lambda<Unit> implements Function1<Float, Unit> {
    public final int which;
    public final Fragment fragment;

    public SpeedSelectedCallback(int which, Fragment fragment) {
        super(1);
        this.which = which;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Float speed) {
        if (this.which == 0) {
            ((MixDetailsFragment) this.fragment).updateSpeedLabel();
        } else {
            ((StoriesFragment) this.fragment).updateSpeedLabel();
        }
        return Unit.INSTANCE;
    }
}
