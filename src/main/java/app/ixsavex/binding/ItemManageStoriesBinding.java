/*
 * Binds one Manage storage row. bind takes an already inflated item view, finds each required
 * child by id, and returns a holder of final references. If a child is absent, it throws an
 * exception naming the first one it could not find. Callers can then set text and the delete
 * action through fields without repeating lookups.
 */
package app.ixsavex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixsavex.R;

/**
 * One downloaded file in Manage storage (item_manage_stories): cardViewBg takes the item's
 * gradient; name, variation, size and the delete button sit on it.
 */
public final class ItemManageStoriesBinding {
    public final CardView rootView;

    public final ConstraintLayout cardViewBg;

    public final ImageView imgDelete;

    public final TextView tvSoundOrStoryName;

    public final TextView tvStorageSize;

    public final TextView tvVariationName;

    public ItemManageStoriesBinding(CardView rootView, ConstraintLayout cardViewBg,
            ImageView imgDelete, TextView tvSoundOrStoryName, TextView tvStorageSize,
            TextView tvVariationName) {
        this.rootView = rootView;
        this.cardViewBg = cardViewBg;
        this.imgDelete = imgDelete;
        this.tvSoundOrStoryName = tvSoundOrStoryName;
        this.tvStorageSize = tvStorageSize;
        this.tvVariationName = tvVariationName;
    }

    public CardView getRoot() {
        return rootView;
    }

    /**
     * rootView must be the CardView root of item_manage_stories. The exception names the first
     * missing view.
     */
    public static ItemManageStoriesBinding bind(View rootView) {
        // Lookups run in a fixed order, cardViewBg first, and id is advanced before each one. The
        // error therefore names the first absent view even when later ones are absent too. For
        // example, with imgDelete and tvStorageSize both gone, only imgDelete is reported.
        int id = R.id.cardViewBg;
        ConstraintLayout cardViewBg = rootView.findViewById(R.id.cardViewBg);
        if (cardViewBg != null) {
            id = R.id.imgDelete;
            ImageView imgDelete = rootView.findViewById(R.id.imgDelete);
            if (imgDelete != null) {
                id = R.id.tvSoundOrStoryName;
                TextView tvSoundOrStoryName = rootView.findViewById(R.id.tvSoundOrStoryName);
                if (tvSoundOrStoryName != null) {
                    id = R.id.tvStorageSize;
                    TextView tvStorageSize = rootView.findViewById(R.id.tvStorageSize);
                    if (tvStorageSize != null) {
                        id = R.id.tvVariationName;
                        TextView tvVariationName = rootView.findViewById(R.id.tvVariationName);
                        if (tvVariationName != null) {
                            // rootView is cast to CardView, so a root of a different type throws
                            // ClassCastException rather than the missing-view error.
                            return new ItemManageStoriesBinding((CardView) rootView, cardViewBg, imgDelete,
                                    tvSoundOrStoryName, tvStorageSize, tvVariationName);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        // This line runs only after a lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
