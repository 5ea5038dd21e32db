/*
 * Refreshes the speed label on the fragment that opened the narration speed dialog. The fragment
 * type is chosen by which.
 */
package app.listeners;

import androidx.fragment.app.Fragment;

import app.ixsavex.listeners.MixDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Called by NarrationSpeedDialog with the chosen speed once the dialog has stored it under
 * "narration_speed": the screen that opened the dialog shows the new speed. which is 1 for
 * StoriesFragment (DialogOpenClickListener) and 0 for MixDetailsFragment (MixDetailsClickListener).
 */
public final class SpeedSelectedCallback extends Lambda<Unit> implements Function1<Float, Unit> {
    public final int which;
    public final Fragment owner;

    public SpeedSelectedCallback(int which, Fragment owner) {
        // Arity 1 marks this as a one-argument Kotlin function, so Kotlin code can call it as
        // (Float) -> Unit.
        super(1);
        this.which = which;
        this.owner = owner;
    }

    @Override
    public Unit invoke(Float speed) {
        // Any which other than 1 casts owner to MixDetailsFragment, so a mismatched pair throws
        // ClassCastException.
        if (this.which == 1) {
            ((StoriesFragment) this.owner).updateSpeedLabel();
        } else {
            ((MixDetailsFragment) this.owner).updateSpeedLabel();
        }
        return Unit.INSTANCE;
    }
}
