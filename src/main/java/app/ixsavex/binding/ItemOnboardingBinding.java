/*
 * A plain holder for one onboarding page's views. The constructor stores each argument in the
 * matching final field and checks nothing, so whoever builds it must already have found all three
 * views.
 */
package app.ixsavex.binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds final references to one onboarding page's (item_onboarding) artwork, description and
 * title views.
 */
public final class ItemOnboardingBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView ivArtWork;

    public final TextView txtDescription;

    public final TextView txtTitle;

    /**
     * txtDescription and txtTitle are both TextView, so passing them in the wrong order compiles
     * and swaps the two texts.
     */
    public ItemOnboardingBinding(ConstraintLayout rootView, AppCompatImageView ivArtWork,
            TextView txtDescription, TextView txtTitle) {
        this.rootView = rootView;
        this.ivArtWork = ivArtWork;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }
}
