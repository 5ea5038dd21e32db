/*
 * Keeps one data observer registered with exactly the current adapter: setAdapter moves it off the
 * old adapter and onto the new one before the RecyclerView itself switches. The snap helper is
 * attached once, when the view is constructed.
 */
package app.ixsavex.custom.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.cardstack.swipe.CardStackDataObserver;
import app.cardstack.swipe.CardStackSnapHelper;

/**
 * A RecyclerView that shows its items as a stack of cards; it needs a CardStackLayoutManager, set
 * before the adapter. A card dragged off far enough, or flung, is swiped away (CardStackSnapHelper)
 * and the next one comes on top; when the items change the stack starts again from the first one
 * (CardStackDataObserver).
 */
public class CardStackView extends RecyclerView {

    private final CardStackDataObserver observer = new CardStackDataObserver(this);

    public CardStackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new CardStackSnapHelper().attachToRecyclerView(this);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Setting the same adapter again unregisters and re-registers it, so the observer is never
        // registered twice; a null adapter only unregisters it.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
    }
}
