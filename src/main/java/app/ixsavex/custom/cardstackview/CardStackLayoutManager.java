/*
 * layoutCards rebuilds the whole stack each time it runs, both on a layout pass and when a swipe
 * carries the top card off: it scraps every attached view, adds positions last down to topPosition
 * again and recycles whatever is left. Scroll callbacks never offset views by dx or dy; they fold
 * the delta into state.translationX/Y and either apply it to the top card or advance topPosition.
 * The setters only write the shared setting object, so a change shows at the next layout or
 * scroll.
 */
package app.ixsavex.custom.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import app.cardstack.swipe.CardStackSetting;
import app.cardstack.swipe.CardStackState;
import app.ixsavex.dialog.transition.Transition;

/**
 * Lays the adapter's items out as a stack of cards: the item at state.topPosition on top and up to
 * setting.visibleCount - 1 items under it, each lower card shifted up by
 * setting.translationInterval dp per level so that its edge shows above the cards over it
 * (setting.stackFrom 1 keeps the cards exactly on one another). All cards share one frame, which
 * leaves room above it for the edges of the cards shown, not for visibleCount cards, so a short
 * queue's cards keep their size and show their count.
 *
 * The top card follows drags, and the scrolls that SwipeScroller starts, through its translation
 * (state.translationX/Y). A card that a swipe (state.mode 4 or 6, set by SwipeScroller) has carried
 * a full width or height away is gone: the next item becomes the top card, and the rest of that
 * scroll is not taken (mode 5 or 7) until the list is idle again (mode 1).
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    public final CardStackSetting setting = new CardStackSetting();
    public final CardStackState state = new CardStackState();
    public Transition transition = Transition.DEFAULT;

    /**
     * Pixels per dp, for the translation interval.
     */
    private final float density;

    public CardStackLayoutManager(Context context) {
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void setVisibleCount(int visibleCount) {
        setting.visibleCount = visibleCount;
    }

    public void setTranslationInterval(float translationInterval) {
        setting.translationInterval = translationInterval;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        setting.horizontalSwipeEnabled = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        setting.verticalSwipeEnabled = canScrollVertical;
    }

    public void setStackCount(int stackCount) {
        setting.stackFrom = stackCount;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State layoutState) {
        layoutCards(recycler);
    }

    private void layoutCards(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        state.width = getWidth();
        state.height = getHeight();
        // Interval in pixels: unless stackFrom is 1, 8 dp at density 2.75 gives 22 px per level.
        float interval = setting.stackFrom == 1 ? 0.0f : setting.translationInterval * density;
        // Lowest card shown: topPosition 5, visibleCount 3 and 7 items give min(8, 7) - 1 = 6, so
        // cards 6 and 5 are laid out. Once topPosition reaches the item count, no card is.
        int last = Math.min(state.topPosition + setting.visibleCount, getItemCount()) - 1;
        // With 22 px and cards 5 and 6 this is 22 * 1 = 22 px; max(0, ...) keeps it 0 when no card
        // is left.
        int stackRoom = (int) (interval * Math.max(0, last - state.topPosition));
        // The lowest card is added first, so the top card is drawn over the others.
        for (int position = last; position >= state.topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, stackRoom);
            // Each card is measured stackRoom shorter and placed stackRoom lower, then lifted by
            // level * interval, so the lowest card's top lands back at the top padding: 22 - 1 *
            // 22 = 0.
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop() + stackRoom,
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int level = position - state.topPosition;
            // Only the top card gets the stored translation, so a layout pass in mid-drag leaves
            // it where it was moved.
            card.setTranslationX(level == 0 ? state.translationX : 0.0f);
            card.setTranslationY(level == 0 ? state.translationY : -level * interval);
        }
        // Cards no longer in the stack, such as one just swiped away, go back to the pool.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            // Walks a copy, since recycling a scrapped view takes it out of the scrap list.
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return setting.horizontalSwipeEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return setting.verticalSwipeEnabled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State layoutState) {
        if (!canMoveTopCard()) {
            return 0;
        }
        // Subtracted so the card follows the finger: a drag 30 px to the right arrives as dx = -30
        // and raises translationX by 30.
        state.translationX -= dx;
        moveTopCard(recycler);
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State layoutState) {
        if (!canMoveTopCard()) {
            return 0;
        }
        state.translationY -= dy;
        moveTopCard(recycler);
        return dy;
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            state.mode = 1;
        }
    }

    private boolean canMoveTopCard() {
        // Also false once every card is gone, so both scroll methods then consume nothing.
        return state.topPosition < getItemCount() && state.mode != 5 && state.mode != 7;
    }

    private void moveTopCard(RecyclerView.Recycler recycler) {
        boolean swiping = state.mode == 4 || state.mode == 6;
        // Only a swipe removes a card: with width 1080, translationX -1085 in mode 4 removes it,
        // while the same offset in another mode only moves it.
        if (swiping && (Math.abs(state.translationX) >= state.width || Math.abs(state.translationY) >= state.height)) {
            state.topPosition++;
            state.translationX = 0;
            state.translationY = 0;
            state.mode = state.mode == 4 ? 5 : 7;
            layoutCards(recycler);
            return;
        }
        // Null when no view is laid out for topPosition; the next layoutCards then applies the
        // stored translation.
        View topCard = findCardView(state.topPosition);
        if (topCard != null) {
            topCard.setTranslationX(state.translationX);
            topCard.setTranslationY(state.translationY);
        }
    }

    public View findCardView(int position) {
        return findViewByPosition(position);
    }

    public int getCardCount() {
        return getItemCount();
    }

    /**
     * The card on top of the stack. SwipeScroller calls this as a swipe starts and as a card put
     * back stops.
     */
    public View getTopView() {
        return findCardView(state.topPosition);
    }
}
