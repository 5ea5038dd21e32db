/*
 * An immutable holder for a dialog layout's root and four views; the constructor only stores the
 * references it is given, without checks, and getRoot returns that same rootView object on every
 * call.
 */
package app.ixsavex.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds StyledDialog's own layout (stub_regular_dialog): title, message and the two buttons.
 */
public final class StubRegularDialogBinding {
    public final ConstraintLayout rootView;

    public final AppCompatButton btnNegative;

    public final AppCompatButton btnPositive;

    public final AppCompatTextView tvBody;

    public final AppCompatTextView tvTitle;

    /**
     * Both buttons and both text views share a type, so arguments in the wrong order still
     * compile; the order here is negative, positive, body, title.
     */
    public StubRegularDialogBinding(ConstraintLayout rootView, AppCompatButton btnNegative,
            AppCompatButton btnPositive, AppCompatTextView tvBody, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.tvBody = tvBody;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
