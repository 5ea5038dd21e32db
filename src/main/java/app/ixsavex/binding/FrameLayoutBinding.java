package app.ixsavex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixsavex.R;

/**
 * Keeps the root and icon of the autoplay screen (activity_auto_play) as final fields, set once in
 * the constructor. The fragment container (R.id.flContainer) is checked but not kept.
 */
public final class FrameLayoutBinding {
    public final ConstraintLayout rootView;

    public final ImageView frameIcon;

    public FrameLayoutBinding(ConstraintLayout rootView, FrameLayout frameLayout,
            ImageView frameIcon) {
        this.rootView = rootView;
        this.frameIcon = frameIcon;
    }

    /**
     * Inflates activity_auto_play without a parent; the exception names the first missing view.
     */
    public static FrameLayoutBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_auto_play, null, false);
        int id = R.id.flContainer;
        FrameLayout flContainer = root.findViewById(R.id.flContainer);
        if (flContainer != null) {
            id = R.id.ivDone;
            ImageView ivDone = root.findViewById(R.id.ivDone);
            if (ivDone != null) {
                return new FrameLayoutBinding((ConstraintLayout) root, flContainer, ivDone);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
