package app.ixsavex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixsavex.R;

/**
 * Keeps the root, the fragment container and the OK icon of the autoplay screen
 * (activity_auto_play) as final fields, set once in the constructor.
 */
public final class FrameLayoutBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout fragmentContainer;

    public final ImageView btnOk;

    public FrameLayoutBinding(ConstraintLayout rootView, FrameLayout fragmentContainer,
            ImageView btnOk) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.btnOk = btnOk;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_auto_play without a parent; the exception names the first missing view.
     */
    public static FrameLayoutBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_auto_play, null, false);
        int id = R.id.fragmentContainer;
        FrameLayout fragmentContainer = root.findViewById(R.id.fragmentContainer);
        if (fragmentContainer != null) {
            id = R.id.btnOk;
            ImageView btnOk = root.findViewById(R.id.btnOk);
            if (btnOk != null) {
                return new FrameLayoutBinding((ConstraintLayout) root, fragmentContainer, btnOk);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
