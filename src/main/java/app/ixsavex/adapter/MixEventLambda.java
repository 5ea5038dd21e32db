/*
 * Reacts to an event string from the mix actions dialog for one row. "DELETE" removes the mix from
 * both lists and animates the row's removal. "RENAME" opens the rename dialog with UpdateMixLambda
 * as its callback. Any other string does nothing. The row position is read when the event arrives,
 * not when the dialog opened.
 */
package app.ixsavex.adapter;

import android.content.Context;
import android.view.View;

import app.ixsavex.binding.FragmentMixesBinding;
import app.ixsavex.dialog.StyledDialog;
import app.dialog.RenameMixesDialog;
import app.ixsavex.model.Mixes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class MixEventLambda extends Lambda<Unit> implements Function2<StyledDialog, String, Unit> {
    public final MixesAdapter adapter;
    public final MixesAdapter.MixesViewHolder holder;

    public MixEventLambda(MixesAdapter mixesAdapter, MixesAdapter.MixesViewHolder mixesViewHolder) {
        super(2);
        this.adapter = mixesAdapter;
        this.holder = mixesViewHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(StyledDialog styledDialog, String event) {
        if ("DELETE".equals(event)) {
            // The mix is removed from mixesFiltered by position and then from mixes by the object
            // itself, because an index in the filtered list need not match the same mix's index in
            // the full list.
            Mixes removed = this.adapter.mixesFiltered.remove(this.holder.getAdapterPosition());
            this.adapter.mixes.remove(removed);
            this.adapter.notifyItemRemoved(this.holder.getAdapterPosition());
            // When no mix is left at all, not only in the filtered list, emptyView is made visible.
            if (this.adapter.mixes.isEmpty()) {
                FragmentMixesBinding editScreenBinding = this.adapter.mixesFragment.binding;
                editScreenBinding.emptyView.setVisibility(View.VISIBLE);
            }
        } else if ("RENAME".equals(event)) {
            Context context = this.adapter.context;
            Mixes mix = this.adapter.mixesFiltered.get(this.holder.getAdapterPosition());
            // The same holder is passed on, so the rename callback redraws the row wherever it
            // sits by then.
            new RenameMixesDialog(context, mix, new UpdateMixLambda(this.adapter, this.holder));
        }
        return Unit.INSTANCE;
    }
}
