/*
 * Groups a card's CardView, its inner LinearLayout and its text view as final fields; nothing here
 * inflates or finds them, so the caller supplies all three.
 */
package app.ixsavex.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class CardViewBinding {
    public final CardView cardView;

    public final LinearLayout container;

    public final AppCompatTextView textView;

    public CardViewBinding(CardView cardView, LinearLayout container,
            AppCompatTextView textView) {
        this.cardView = cardView;
        this.container = container;
        this.textView = textView;
    }
}
