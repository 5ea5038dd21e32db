/*
 * Holds the mutable state of one stack, which the layout manager, the snap helper and the swipe
 * scrollers share: mode, size, the top card's drag offset, and the top and target positions. The
 * helpers derive the swipe direction and progress from that offset.
 */
package app.cardstack.swipe;

import app.ixsavex.dialog.transition.SlideDirection;

public class CardStackState {

    /**
     * SwipeScroller sets this to 3, 4 or 6 when a scroll starts; canSwipeTo allows a swipe only
     * while it is 1.
     */
    public int mode = 1;//状態

    public int width = 0;
    public int height = 0;
    public int translationX = 0;
    public int translationY = 0;

    public int topPosition = 0;
    public int targetPosition = -1; //RecyclerViewのスクロール位置

    public float swipeProgress = 0.0f;

    public boolean canSwipeTo(int index, int cardCount) {
        if (index == topPosition) {
            return false;
        } else if (index < 0) {
            return false;
        } else if (cardCount < index) {
            return false;
        } else {
            return mode == 1;
        }
    }

    public SlideDirection getSwipeDirection() {
        // Ties count as vertical: an offset of (10, -10) gives Top.
        if (Math.abs(translationY) < Math.abs(translationX)) {
            if (translationX < 0.0f) {
                return SlideDirection.Left;
            } else {
                return SlideDirection.Right;
            }
        } else {
            if (translationY < 0.0f) {
                return SlideDirection.Top;
            } else {
                return SlideDirection.Bottom;
            }
        }
    }

    public float getSwipeRatio() {
        int tx = Math.abs(translationX);
        int ty = Math.abs(translationY);
        if (tx < ty) {
            // The larger offset is divided by half the matching size and capped at 1: 100 on a
            // width of 400 gives 0.5.
            return Math.min(ty / (height / 2.0f), 1.0f);
        } else {
            return Math.min((float) tx / (width / 2.0f), 1.0f);
        }
    }

}
