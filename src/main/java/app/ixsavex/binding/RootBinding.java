/*
 * Wraps a single ConstraintLayout root, which is set once in the constructor and never changes.
 */
package app.ixsavex.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootBinding {
    public final ConstraintLayout rootView;

    public RootBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }
}
