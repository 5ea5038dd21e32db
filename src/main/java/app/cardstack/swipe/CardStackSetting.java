/*
 * Holds the card stack's configuration as public mutable fields with defaults: the allowed swipe
 * directions, the stack layout values, and the slide-out and slide-in animations that the swipe
 * scrollers read.
 */
package app.cardstack.swipe;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

import app.ixsavex.dialog.transition.SlideDirection;
import app.ixsavex.dialog.transition.SlideIn;
import app.ixsavex.dialog.transition.SlideOut;

public class CardStackSetting {

    public List<SlideDirection> swipeDirections = SlideDirection.HORIZONTAL;

    public boolean horizontalSwipeEnabled = true;
    public boolean verticalSwipeEnabled = true;

    public int stackFrom = 1;
    public int visibleCount = 1;

    public float translationInterval = 8.0f;

    /**
     * CardStackSnapHelper swaps this for a copy that keeps the same direction but takes a duration
     * from the fling speed.
     */
    public SlideOut rightAnimation = new SlideOut(SlideDirection.Right, 200, new AccelerateInterpolator());
    public SlideIn bottomAnimation = new SlideIn(SlideDirection.Bottom, 200, new DecelerateInterpolator());

    public Interpolator interpolator = new LinearInterpolator();
}
