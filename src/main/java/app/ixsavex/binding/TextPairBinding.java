package app.ixsavex.binding;

import android.widget.TextView;

/**
 * Holds two TextViews; the root is the first of them.
 */
public final class TextPairBinding {
    public final TextView root;

    public final TextView titleView;

    public final TextView subtitleView;

    public TextPairBinding(TextView titleView, TextView subtitleView) {
        this.root = titleView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
