package app.ixsavex.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

/**
 * Rooted at a CardView rather than a ConstraintLayout; holds its background and text.
 */
public final class CardViewBinding {
    public final CardView rootView;

    public final LinearLayout cardViewBg;

    public final AppCompatTextView cardViewText;

    public CardViewBinding(CardView rootView, LinearLayout cardViewBg,
            AppCompatTextView cardViewText) {
        this.rootView = rootView;
        this.cardViewBg = cardViewBg;
        this.cardViewText = cardViewText;
    }
}
