/*
 * Supplies the SlideDirection that SwipeScroller turns into scroll distances.
 */
package app.cardstack.swipe;

import app.ixsavex.dialog.transition.SlideDirection;

public interface DirectionProvider {
    SlideDirection getDirection();
}
