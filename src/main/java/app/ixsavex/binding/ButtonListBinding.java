package app.ixsavex.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.custom.SMButton;

/**
 * Holds final references to the collapse button, its row and the list; nothing is looked up
 * afterwards.
 */
public final class ButtonListBinding {
    public final ConstraintLayout rootView;

    public final SMButton btnCollapse;

    public final LinearLayout btnLayout;

    public final RecyclerView itemList;

    public ButtonListBinding(ConstraintLayout rootView, SMButton btnCollapse,
            LinearLayout btnLayout, RecyclerView itemList) {
        this.rootView = rootView;
        this.btnCollapse = btnCollapse;
        this.btnLayout = btnLayout;
        this.itemList = itemList;
    }
}
