/*
 * Gives rows of the storage RecyclerView their padding: RecyclerView asks getItemOffsets for each
 * child, and the offsets chosen depend on whether the matching entry in the activity's adapter
 * list is a header.
 */
package app.ixsavex.listeners;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.activity.ManageStorageActivity;
import app.ixsavex.adapter.ManageStorageAdapter;
import app.ixsavex.utils.DensityUtils;
import kotlin.jvm.internal.Intrinsics;

/** The item decoration for manage storage Activity
 * @see [RecyclerView.ItemDecoration]
 */
public final class StorageItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final ManageStorageActivity activity;
    
    public StorageItemSpacingDecoration(ManageStorageActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        
        final RecyclerView.LayoutParams params =
            (RecyclerView.LayoutParams) view.getLayoutParams();
        params.getViewLayoutPosition();
    
        // Cleared first so a view with no adapter position, such as one being removed, gets zero
        // offsets rather than whatever outRect held.
        outRect.set(0, 0, 0, 0);
    
        // The position indexes storageList directly, so the list must stay in step with what the
        // adapter last reported, or get can throw IndexOutOfBoundsException.
        final int position = parent.getChildAdapterPosition(view);     // get item adapter position
        if (position == RecyclerView.NO_POSITION)
            return;
    
        // Headers get 16 dp at each side and no vertical offset; other rows get 16 dp at each side
        // and 10 dp above and below, so two neighbouring non-header rows sit 20 dp apart.
        final ManageStorageAdapter adapter = activity.adapter;
        if (adapter == null)
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
    
        // headers get horizontal spacing only, other items also vertical spacing (the adapter
        // marks a header by the name "HEADER")
        if (Intrinsics.areEqual(adapter.storageList.get(position).getName(),
                "HEADER"))
            outRect.set(DensityUtils.dpToPx(16), 0, DensityUtils.dpToPx(16),0);
        else
        outRect.set(DensityUtils.dpToPx(16), DensityUtils.dpToPx(10), DensityUtils.dpToPx(16),
                DensityUtils.dpToPx(10));
    }
}
