/*
 * Opens the more-actions dialog for the tapped mix row. It passes a MixEventLambda that acts on
 * the event the dialog reports for this same row.
 */
package app.ixsavex.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.MixesMoreDialog;
import app.ixsavex.model.Mixes;

public final class MixClickListener implements View.OnClickListener {
    public final MixesAdapter.MixesViewHolder holder;
    public final MixesAdapter adapter;

    public MixClickListener(MixesAdapter.MixesViewHolder mixesViewHolder, MixesAdapter mixesAdapter) {
        this.holder = mixesViewHolder;
        this.adapter = mixesAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // At position -1 the row is not bound and no dialog opens.
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            Context context = this.adapter.context;
            Mixes mix = this.adapter.mixesFiltered.get(this.holder.getAdapterPosition());
            // The callback keeps the holder rather than a position, so the row's position is read
            // again when the event arrives.
            new MixesMoreDialog(context, mix, new MixEventLambda(this.adapter, this.holder));
        }
    }
}
