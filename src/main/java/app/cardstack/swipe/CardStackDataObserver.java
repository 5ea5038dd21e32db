/*
 * Keeps the card stack's top position in step with adapter changes. A full data change resets the
 * top position to 0, a removal before the top moves it back, and per-item changes are ignored.
 * Each handler gets the layout manager through getCardStackLayoutManager, which throws if the
 * RecyclerView's manager is not a CardStackLayoutManager.
 */
package app.cardstack.swipe;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.custom.cardstackview.CardStackLayoutManager;

public class CardStackDataObserver extends RecyclerView.AdapterDataObserver {

    public final RecyclerView recyclerView;

    public CardStackDataObserver(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        CardStackLayoutManager lm = getCardStackLayoutManager();
        lm.state.topPosition = 0;
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        CardStackLayoutManager lm = getCardStackLayoutManager();
        int topPosition = lm.state.topPosition;
        // An empty stack goes back to 0, and removals at or after the top leave it where it is.
        if (lm.getCardCount() == 0) {
            lm.state.topPosition = 0;
        } else if (positionStart < topPosition) {
            // This works out to positionStart: top 5 with a removal starting at 2 gives 5 - 3 = 2,
            // then it is capped at the last card index.
            int newTopPosition = topPosition - (topPosition - positionStart);
            newTopPosition = Math.min(newTopPosition, lm.getCardCount() - 1);
            lm.state.topPosition = newTopPosition;
        }
    }

    public final CardStackLayoutManager getCardStackLayoutManager() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(lm instanceof CardStackLayoutManager)) {
            throw new IllegalStateException("CardStackView must be set CardStackLayoutManager.");
        }
        return (CardStackLayoutManager) lm;
    }

}
