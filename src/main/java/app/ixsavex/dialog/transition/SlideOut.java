/*
 * Holds a slide-out's edge, duration and interpolator, all set once in the constructor.
 * getDirection exposes the edge through DirectionProvider, and the other two fields are read
 * directly.
 */
package app.ixsavex.dialog.transition;

import android.view.animation.Interpolator;

import app.cardstack.swipe.DirectionProvider;

public class SlideOut implements DirectionProvider {
    public final SlideDirection direction;
    public final int duration;
    public final Interpolator interpolator;

    public SlideOut(SlideDirection direction, int duration, Interpolator interpolator) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    @Override
    public SlideDirection getDirection() {
        return this.direction;
    }
}
