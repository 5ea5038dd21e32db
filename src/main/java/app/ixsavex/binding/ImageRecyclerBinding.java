/*
 * Binds the manage-storage layout's views. inflate checks four views in a fixed order: header
 * background, close button, delete-all button, then the list. It returns a binding only when all
 * four exist, and otherwise throws naming the first one missing.
 */
package app.ixsavex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.R;

/**
 * Holds final references to the manage-storage screen (activity_manage_storage), set once at
 * construction: the close and delete-all buttons and the list of downloads.
 */
public final class ImageRecyclerBinding {
    public final ConstraintLayout rootView;

    public final ImageView ivClose;

    public final ImageView btnDeleteAll;

    public final RecyclerView rvStorageList;

    public ImageRecyclerBinding(ConstraintLayout rootView, View view, ImageView ivClose,
            ImageView btnDeleteAll, RecyclerView rvStorageList) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.btnDeleteAll = btnDeleteAll;
        this.rvStorageList = rvStorageList;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_manage_storage without a parent; the exception names the first missing
     * view.
     */
    public static ImageRecyclerBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_manage_storage, null, false);
        // bgHeader is looked up first, so a layout without it fails before the buttons are
        // searched.
        int id = R.id.bgHeader;
        View bgHeader = root.findViewById(R.id.bgHeader);
        if (bgHeader != null) {
            id = R.id.ivClose;
            ImageView ivClose = root.findViewById(R.id.ivClose);
            if (ivClose != null) {
                id = R.id.btnDeleteAll;
                ImageView btnDeleteAll = root.findViewById(R.id.btnDeleteAll);
                if (btnDeleteAll != null) {
                    id = R.id.rvStorageList;
                    RecyclerView rvStorageList = root.findViewById(R.id.rvStorageList);
                    if (rvStorageList != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ImageRecyclerBinding((ConstraintLayout) root, bgHeader, ivClose,
                                btnDeleteAll, rvStorageList);
                    }
                }
            }
        }
        // id still holds the ID of the failed lookup; if btnDeleteAll is missing, for example, the
        // message ends with its resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
