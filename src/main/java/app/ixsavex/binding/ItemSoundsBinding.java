/*
 * Binds a sound row from item_sounds to typed fields: the close icon, the sound name and the
 * volume bar. inflate finds them in that order and throws naming the first one missing.
 */
package app.ixsavex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixsavex.R;

public final class ItemSoundsBinding {
    public final ConstraintLayout rootView;

    public final ImageView closeButton;

    public final TextView titleView;

    public final AppCompatSeekBar volumeBar;

    public ItemSoundsBinding(ConstraintLayout rootView, ImageView closeButton, TextView titleView,
            AppCompatSeekBar volumeBar) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.volumeBar = volumeBar;
    }

    public static ItemSoundsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent build the root's layout
        // params, while the explicit addView below handles attaching.
        View root = inflater.inflate(R.layout.item_sounds, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // id follows the lookup in progress so that the failure message names the missing view.
        int id = R.id.ivClose;
        ImageView ivClose = root.findViewById(R.id.ivClose);
        if (ivClose != null) {
            id = R.id.tvSoundName;
            TextView tvSoundName = root.findViewById(R.id.tvSoundName);
            if (tvSoundName != null) {
                id = R.id.volumeBar;
                AppCompatSeekBar volumeBar = root.findViewById(R.id.volumeBar);
                if (volumeBar != null) {
                    // The layout's root has to be a ConstraintLayout, or this cast throws
                    // ClassCastException.
                    return new ItemSoundsBinding((ConstraintLayout) root, ivClose, tvSoundName, volumeBar);
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
