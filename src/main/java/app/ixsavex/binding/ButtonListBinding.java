/*
 * Binds the onboarding layout's views to typed fields. inflate looks up each required view in a
 * fixed order and either returns a complete binding or throws, naming the first view it could not
 * find.
 */
package app.ixsavex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.R;
import app.ixsavex.custom.SMButton;

/**
 * Holds final references to the onboarding screen (activity_onboarding): the next button, the
 * page indicator row and the page list; nothing is looked up afterwards.
 */
public final class ButtonListBinding {
    public final ConstraintLayout rootView;

    public final SMButton btnNext;

    public final LinearLayout buttonBar;

    public final RecyclerView itemList;

    public ButtonListBinding(ConstraintLayout rootView, SMButton btnNext,
            LinearLayout buttonBar, RecyclerView itemList) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.buttonBar = buttonBar;
        this.itemList = itemList;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_onboarding without a parent; the exception names the first missing view.
     */
    public static ButtonListBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's XML layout attributes are not turned into layout params,
        // and the view is not attached anywhere.
        View root = inflater.inflate(R.layout.activity_onboarding, null, false);
        // id always holds the ID being looked up, so on failure it names the view that was null,
        // and later views are not searched.
        int id = R.id.btnNext;
        SMButton btnNext = root.findViewById(R.id.btnNext);
        if (btnNext != null) {
            id = R.id.buttonBar;
            LinearLayout buttonBar = root.findViewById(R.id.buttonBar);
            if (buttonBar != null) {
                id = R.id.itemList;
                RecyclerView itemList = root.findViewById(R.id.itemList);
                if (itemList != null) {
                    // The cast expects the layout's root to be a ConstraintLayout; any other root
                    // throws ClassCastException.
                    return new ButtonListBinding((ConstraintLayout) root, btnNext, buttonBar, itemList);
                }
            }
        }
        // getResourceName returns the full name in the package:type/entry form.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
