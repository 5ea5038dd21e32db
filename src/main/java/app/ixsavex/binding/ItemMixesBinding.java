/*
 * Binds one saved mix row. bind finds the card stack, options button, tick and name inside an
 * inflated item view and wraps them in a holder of final fields. It throws an exception if any of
 * them is absent. getRoot hands back the row's ConstraintLayout.
 */
package app.ixsavex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixsavex.R;
import app.ixsavex.custom.cardstackview.CardStackView;

/**
 * One saved mix (item_mixes): its sounds as a card stack, its name, the autoplay tick and the
 * options button.
 */
public final class ItemMixesBinding {
    public final ConstraintLayout rootView;

    public final CardStackView cardStackView;

    public final ImageView ivMoreOption;

    public final ImageView ivTick;

    public final TextView tvName;

    public ItemMixesBinding(ConstraintLayout rootView, CardStackView cardStackView,
            ImageView ivMoreOption, ImageView ivTick, TextView tvName) {
        this.rootView = rootView;
        this.cardStackView = cardStackView;
        this.ivMoreOption = ivMoreOption;
        this.ivTick = ivTick;
        this.tvName = tvName;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be the ConstraintLayout root of item_mixes. The exception names the first
     * missing view.
     */
    public static ItemMixesBinding bind(View rootView) {
        // id tracks the lookup in progress and still holds it on failure. For example, a row
        // without ivTick reports ivTick, and tvName is never checked.
        int id = R.id.cardStackView;
        // findViewById casts its result to CardStackView here, so a view with this id but another
        // type throws ClassCastException.
        CardStackView cardStackView = rootView.findViewById(R.id.cardStackView);
        if (cardStackView != null) {
            id = R.id.ivMoreOption;
            ImageView ivMoreOption = rootView.findViewById(R.id.ivMoreOption);
            if (ivMoreOption != null) {
                id = R.id.ivTick;
                ImageView ivTick = rootView.findViewById(R.id.ivTick);
                if (ivTick != null) {
                    id = R.id.tvName;
                    TextView tvName = rootView.findViewById(R.id.tvName);
                    if (tvName != null) {
                        return new ItemMixesBinding((ConstraintLayout) rootView, cardStackView,
                                ivMoreOption, ivTick, tvName);
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. The NullPointerException then
        // carries that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
