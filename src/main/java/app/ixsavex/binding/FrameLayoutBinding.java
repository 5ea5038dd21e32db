package app.ixsavex.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the root and icon as final fields, set once in the constructor.
 */
public final class FrameLayoutBinding {
    public final ConstraintLayout rootView;

    public final ImageView frameIcon;

    public FrameLayoutBinding(ConstraintLayout rootView, FrameLayout frameLayout,
            ImageView frameIcon) {
        this.rootView = rootView;
        this.frameIcon = frameIcon;
    }
}
