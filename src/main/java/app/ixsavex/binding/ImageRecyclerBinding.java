package app.ixsavex.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds final references to the root, shadow, header image and list, set once at construction.
 */
public final class ImageRecyclerBinding {
    public final ConstraintLayout rootView;

    public final ImageView bottomShadow;

    public final ImageView headerImg;

    public final RecyclerView itemList;

    public ImageRecyclerBinding(ConstraintLayout rootView, View view, ImageView bottomShadow,
            ImageView headerImg, RecyclerView itemList) {
        this.rootView = rootView;
        this.bottomShadow = bottomShadow;
        this.headerImg = headerImg;
        this.itemList = itemList;
    }
}
