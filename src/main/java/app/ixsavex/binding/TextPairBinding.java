package app.ixsavex.binding;

import android.widget.TextView;

/**
 * Holds two TextViews and no root view.
 */
public final class TextPairBinding {
    public final TextView textOne;

    public final TextView textTwo;

    public TextPairBinding(TextView textOne, TextView textTwo) {
        this.textOne = textOne;
        this.textTwo = textTwo;
    }
}
