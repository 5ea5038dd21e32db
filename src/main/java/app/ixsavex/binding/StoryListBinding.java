package app.ixsavex.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Constructor order differs from field order: itemList comes before headerLayout, so positional
 * callers must follow the parameters.
 */
public final class StoryListBinding {
    public final ConstraintLayout rootView;

    public final ImageView backgroundImg;

    public final ImageView closeImg;

    public final SoundsFragment headerLayout;

    public final RecyclerView itemList;

    public StoryListBinding(ConstraintLayout rootView, ImageView backgroundImg, View layoutBottomShadow,
            ImageView closeImg, RecyclerView itemList, SoundsFragment headerLayout) {
        this.rootView = rootView;
        this.backgroundImg = backgroundImg;
        this.closeImg = closeImg;
        this.headerLayout = headerLayout;
        this.itemList = itemList;
    }
}
