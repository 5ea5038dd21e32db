package app.ixsavex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.R;

/**
 * Holds final references to the manage-storage screen (activity_manage_storage), set once at
 * construction: bottomShadow is the close button (R.id.ivClose), headerImg the delete-all button
 * (R.id.ivDeleteAll), itemList the list of downloads.
 */
public final class ImageRecyclerBinding {
    public final ConstraintLayout rootView;

    public final ImageView bottomShadow;

    public final ImageView headerImg;

    public final RecyclerView itemList;

    public ImageRecyclerBinding(ConstraintLayout rootView, View view, ImageView bottomShadow,
            ImageView headerImg, RecyclerView itemList) {
        this.rootView = rootView;
        this.bottomShadow = bottomShadow;
        this.headerImg = headerImg;
        this.itemList = itemList;
    }

    /**
     * Inflates activity_manage_storage without a parent; the exception names the first missing
     * view.
     */
    public static ImageRecyclerBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_manage_storage, null, false);
        int id = R.id.bgHeader;
        View bgHeader = root.findViewById(R.id.bgHeader);
        if (bgHeader != null) {
            id = R.id.ivClose;
            ImageView ivClose = root.findViewById(R.id.ivClose);
            if (ivClose != null) {
                id = R.id.ivDeleteAll;
                ImageView ivDeleteAll = root.findViewById(R.id.ivDeleteAll);
                if (ivDeleteAll != null) {
                    id = R.id.rvManageStorage;
                    RecyclerView rvManageStorage = root.findViewById(R.id.rvManageStorage);
                    if (rvManageStorage != null) {
                        return new ImageRecyclerBinding((ConstraintLayout) root, bgHeader, ivClose,
                                ivDeleteAll, rvManageStorage);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
