/*
 * Runs a card swipe as a RecyclerView smooth scroll, with the behaviour chosen by swipeType 1 to
 * 4. onStart sets the shared state's mode, and onTargetFound turns either the card's offset or the
 * configured animation's direction into a distance, duration and interpolator. Types 1 and 3 use
 * setting.rightAnimation, and types 2 and 4 use setting.bottomAnimation. Both are read from the
 * manager when the scroll runs, so an animation replaced before startSmoothScroll, as the snap
 * helper does, takes effect.
 */
package app.cardstack.swipe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.custom.cardstackview.CardStackLayoutManager;

import java.util.Objects;

import app.ixsavex.dialog.transition.DefaultTransition;
import app.ixsavex.dialog.transition.SlideIn;
import app.ixsavex.dialog.transition.SlideOut;
import app.ixsavex.dialog.transition.Transition;

public class SwipeScroller extends RecyclerView.SmoothScroller {

    public CardStackLayoutManager manager;

    /**
     * Valid values are 1 to 4; with any other value every switch in this class does nothing.
     */
    public int swipeType;

    public SwipeScroller(int swipeType, CardStackLayoutManager manager) {
        this.swipeType = swipeType;
        this.manager = manager;
    }

    @Override
    public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        int dx = (int) targetView.getTranslationX();
        int dy = (int) targetView.getTranslationY();
        // The cases are swipeType minus one, so case 2 handles type 3.
        switch (swipeType - 1) {
            case 0: {
                SlideOut rightAnimation = manager.setting.rightAnimation;
                // The update uses the negated getDistanceX/Y for the animation's direction: a
                // direction with ordinal 1 on a state 500 wide gives dx -1000.
                action.update(-this.getDistanceX(rightAnimation), -this.getDistanceY(rightAnimation), rightAnimation.duration, rightAnimation.interpolator);
                break;
            }
            case 1: {
                SlideIn bottomAnimation = manager.setting.bottomAnimation;
                action.update(dx, dy, bottomAnimation.duration, bottomAnimation.interpolator);
                break;
            }
            case 2: {
                SlideOut rightAnimation = manager.setting.rightAnimation;
                // Type 3, started by the snap helper, scrolls by ten times the card's current
                // offset, negated: a card dragged 80 px gives dx -800.
                action.update(-dx * 10, -dy * 10, rightAnimation.duration, rightAnimation.interpolator);
                break;
            }
            case 3: {
                SlideIn bottomAnimation = manager.setting.bottomAnimation;
                // Type 4 scrolls by the card's current offset itself, using the bottom animation's
                // duration and interpolator.
                action.update(dx, dy, bottomAnimation.duration, bottomAnimation.interpolator);
                break;
            }
        }
    }

    @Override
    public void onSeekTargetStep(int dx, int dy, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
        // compares the raw type value, not its index
        if (swipeType == 2) {
            SlideIn bottomAnimation = manager.setting.bottomAnimation;
            action.update(-this.getDistanceX(bottomAnimation), -this.getDistanceY(bottomAnimation), bottomAnimation.duration, bottomAnimation.interpolator);
        }
    }

    @Override
    public void onStart() {
        Transition transition = manager.transition;
        CardStackState state = manager.state;
        switch (swipeType - 1) {
            case 0: {
                // Cases 0 and 2 also look up the top card (getTopView); cases 1 and 3 only set
                // mode 3.
                state.mode = 4;
                manager.getTopView();
                // The result is discarded; the cast throws if the transition is not a
                // DefaultTransition, and requireNonNull throws if it is null.
                Objects.requireNonNull((DefaultTransition) transition);
                break;
            }
            case 1: {
                state.mode = 3;
                break;
            }
            case 2: {
                // While mode is not 1, CardStackState.canSwipeTo returns false.
                state.mode = 6;
                manager.getTopView();
                Objects.requireNonNull((DefaultTransition) transition);
                break;
            }
            case 3: {
                state.mode = 3;
                break;
            }
        }
    }

    @Override
    public void onStop() {
        Transition transition = manager.transition;
        // Only types 2 and 4 act on stop, and neither changes state.mode here.
        switch (swipeType - 1) {
            case 1: {
                Objects.requireNonNull((DefaultTransition) transition);
                manager.getTopView();
                break;
            }
            case 3: {
                Objects.requireNonNull((DefaultTransition) transition);
                break;
            }
        }
    }

    public final int getDistanceX(DirectionProvider directionProvider) {
        CardStackState state = manager.state;
        // This depends on SlideDirection's declaration order: ordinals 0 and 1 move twice the
        // width, negative for 0, and all others move 0 horizontally.
        switch (directionProvider.getDirection().ordinal()) {
            case 0:
                return -state.width * 2;
            case 1:
                return state.width * 2;
            default:
                return 0;
        }
    }

    public final int getDistanceY(DirectionProvider directionProvider) {
        CardStackState state = manager.state;
        switch (directionProvider.getDirection().ordinal()) {
            case 0:
            case 1:
                // Ordinals 0 and 1 also move down a quarter of the height, while 2 and 3 travel
                // twice the height; a height of 800 gives 200, -1600 or 1600.
                return state.height / 4;
            case 2:
                return -state.height * 2;
            case 3:
                return state.height * 2;
        }
        return 0;
    }

}
