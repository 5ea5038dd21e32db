/*
 * Inflates one variation row of the details screen and collects its six required children into a
 * holder of final fields. inflate always inflates the row detached and attaches the root itself
 * only when asked. It then looks up each child in order and either returns the binding or throws
 * an exception naming the first child it could not find.
 */
package app.ixsavex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixsavex.R;

/**
 * One variation row of the details screen (item_preview): check mark, name, preview progress,
 * preview play/stop, download (or delete) and the download spinner.
 */
public final class PreviewItemBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView icCheck;

    public final AppCompatImageView ivDownload;

    public final AppCompatImageView ivPreviewStopStart;

    public final ProgressBar pbDownload;

    public final ProgressBar pbPreview;

    public final AppCompatTextView tvPreviewTitle;

    public PreviewItemBinding(ConstraintLayout rootView, AppCompatImageView icCheck,
            AppCompatImageView ivDownload, AppCompatImageView ivPreviewStopStart,
            ProgressBar pbDownload, ProgressBar pbPreview, AppCompatTextView tvPreviewTitle) {
        this.rootView = rootView;
        this.icCheck = icCheck;
        this.ivDownload = ivDownload;
        this.ivPreviewStopStart = ivPreviewStopStart;
        this.pbDownload = pbDownload;
        this.pbPreview = pbPreview;
        this.tvPreviewTitle = tvPreviewTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, then adds the root itself when asked, so parent must be non-null
     * in that case. The exception names the first missing view.
     */
    public static PreviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent without adding it. For example, a RecyclerView adapter passes false and
        // leaves adding the row to the RecyclerView.
        View root = inflater.inflate(R.layout.item_preview, parent, false);
        // The root is attached before any lookup. If a child is then absent and the method throws,
        // the root has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // id is set to each view's id just before its lookup, so on failure it names that view.
        // For example, if pbDownload is absent the message names pbDownload, and pbPreview and
        // tvPreviewTitle are not checked.
        int id = R.id.icCheck;
        AppCompatImageView icCheck = root.findViewById(R.id.icCheck);
        if (icCheck != null) {
            id = R.id.ivDownload;
            AppCompatImageView ivDownload = root.findViewById(R.id.ivDownload);
            if (ivDownload != null) {
                id = R.id.ivPreviewStopStart;
                AppCompatImageView ivPreviewStopStart = root.findViewById(R.id.ivPreviewStopStart);
                if (ivPreviewStopStart != null) {
                    id = R.id.pbDownload;
                    ProgressBar pbDownload = root.findViewById(R.id.pbDownload);
                    if (pbDownload != null) {
                        id = R.id.pbPreview;
                        ProgressBar pbPreview = root.findViewById(R.id.pbPreview);
                        if (pbPreview != null) {
                            id = R.id.tvPreviewTitle;
                            AppCompatTextView tvPreviewTitle = root.findViewById(R.id.tvPreviewTitle);
                            if (tvPreviewTitle != null) {
                                // The root must be a ConstraintLayout, or the cast throws
                                // ClassCastException. The two ProgressBars share a type, as do the
                                // three image views, so their order here must match the parameter
                                // order.
                                return new PreviewItemBinding((ConstraintLayout) root, icCheck, ivDownload,
                                        ivPreviewStopStart, pbDownload, pbPreview, tvPreviewTitle);
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
