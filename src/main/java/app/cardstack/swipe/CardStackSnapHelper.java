/*
 * Decides whether a released top card swipes out or falls back. findTargetSnapPosition stores the
 * fling speeds in flingX and flingY, and calculateDistanceToFinalSnap reads them later to pick a
 * speed bucket. findSnapView reports the top card only when it has been moved. The outcome depends
 * on how far the card moved, how fast it was flung, and whether its direction is in the setting's
 * swipeDirections.
 */
package app.cardstack.swipe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.ixsavex.custom.cardstackview.CardStackLayoutManager;

import java.util.Objects;

import app.ixsavex.dialog.transition.SlideOut;

/**
 * Starts a SwipeScroller for the top card instead of moving it by a snap distance;
 * calculateDistanceToFinalSnap always returns {0, 0}.
 */
public class CardStackSnapHelper extends SnapHelper {

    /**
     * These are absolute velocities from the last findTargetSnapPosition call, and they are set
     * back to 0 only when a card swipes out.
     */
    public int flingX = 0;
    public int flingY = 0;

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Only speed magnitude matters; calculateDistanceToFinalSnap reads these to pick a speed
        // bucket.
        flingX = Math.abs(velocityX);
        flingY = Math.abs(velocityY);

        if (layoutManager instanceof CardStackLayoutManager) {
            CardStackLayoutManager lm = (CardStackLayoutManager) layoutManager;
            return lm.state.topPosition;
        }

        // -1 is RecyclerView.NO_POSITION, meaning there is no target.
        return -1;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View snapView = null;
        if (layoutManager instanceof CardStackLayoutManager) {
            CardStackLayoutManager lm = (CardStackLayoutManager) layoutManager;
            snapView = lm.findCardView(lm.state.topPosition);

            if (snapView != null) {
                int dx = (int) snapView.getTranslationX();
                int dy = (int) snapView.getTranslationY();
                // Returning null for an unmoved card tells SnapHelper that there is nothing to
                // snap.
                if (dx == 0 && dy == 0) {
                    snapView = null;
                }
            }
        }
        return snapView;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] snapDistance = new int[2];

        if (layoutManager instanceof CardStackLayoutManager) {
            CardStackLayoutManager lm = (CardStackLayoutManager) layoutManager;
            View topView = lm.findCardView(lm.state.topPosition);

            if (topView != null) {
                int dx = (int) targetView.getTranslationX();
                int dy = (int) targetView.getTranslationY();

                if (dx != 0 || dy != 0) {
                    CardStackSetting setting = lm.setting;
                    // This is the share of the card's size that it moved: dx 120 on a 400-wide
                    // card gives 0.3.
                    float originDisplayRatioX = Math.abs(dx) / (float) targetView.getWidth();
                    float originDisplayRatioY = Math.abs(dy) / (float) targetView.getHeight();

                    // Bucket 1 is a fast fling of 5000 or more, 2 is under 5000, and 3 is under
                    // 1000; for example, 3000 gives bucket 2 and a 200 ms swipe.
                    int flingSpeedIndex = 1;

                    int flingSpeed = Math.max(flingY, flingX);

                    if (flingSpeed < 1000) {
                        flingSpeedIndex = 3;
                    } else if (flingSpeed < 5000) {
                        flingSpeedIndex = 2;
                    }

                    // a slow fling that moved the card too little falls back
                    if (flingSpeedIndex != 1) {
                        Objects.requireNonNull(setting);
                        // On a fling under 5000, the card must have moved more than 30% of its
                        // width or height to leave; at exactly 0.3 it takes the type-4 fallback.
                        if (!(0.3f < originDisplayRatioX) && !(0.3f < originDisplayRatioY)) {
                            SwipeScroller scroller = new SwipeScroller(4, lm);
                            scroller.setTargetPosition(lm.state.topPosition);
                            lm.startSmoothScroll(scroller);
                            return snapDistance;
                        }
                    }

                    CardStackState state = lm.state;
                    // The direction comes from the card's stored drag offset in CardStackState,
                    // not from the fling velocity.
                    if (setting.swipeDirections.contains(state.getSwipeDirection())) {
                        // The target becomes the next card, and the animation is rebuilt so the
                        // swipe lasts durationOf(bucket) ms.
                        state.targetPosition = state.topPosition + 1;
                        setting.rightAnimation = new SlideOut(setting.rightAnimation.direction, durationOf(flingSpeedIndex), setting.rightAnimation.interpolator);

                        // A later snap with no new fling then starts from speed 0, which falls in
                        // bucket 3.
                        flingX = 0;
                        flingY = 0;

                        SwipeScroller scroller = new SwipeScroller(3, lm);
                        scroller.setTargetPosition(lm.state.topPosition);
                        lm.startSmoothScroll(scroller);
                    } else {
                        SwipeScroller scroller = new SwipeScroller(4, lm);
                        scroller.setTargetPosition(lm.state.topPosition);
                        lm.startSmoothScroll(scroller);
                    }
                }
            }
        }

        return snapDistance;
    }

    /**
     * Swipe duration in ms for a fling speed bucket: 1 (fastest) 100, 2 200, 3 (slowest) 500.
     */
    public static int durationOf(int flingSpeedIndex) {
        // Any index other than 1 or 2, such as 0 or 4, also gets 500.
        switch (flingSpeedIndex) {
            case 1:
                return 100;
            case 2:
                return 200;
            default:
                return 500;
        }
    }

}
