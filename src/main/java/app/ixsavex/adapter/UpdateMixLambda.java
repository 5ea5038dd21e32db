/*
 * Redraws a mix row when the rename dialog calls back, by telling the adapter that the holder's
 * current position changed so the row rebinds from its mix.
 */
package app.ixsavex.adapter;

import app.ixsavex.dialog.StyledDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpdateMixLambda extends Lambda<Unit> implements Function1<StyledDialog, Unit> {
    public final MixesAdapter adapter;
    public final MixesAdapter.MixesViewHolder holder;

    public UpdateMixLambda(MixesAdapter mixesAdapter, MixesAdapter.MixesViewHolder mixesViewHolder) {
        super(1);
        this.adapter = mixesAdapter;
        this.holder = mixesViewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(StyledDialog styledDialog) {
        // The position is read at call time, so the redraw stays correct if rows moved while the
        // dialog was open.
        this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
        return Unit.INSTANCE;
    }
}
