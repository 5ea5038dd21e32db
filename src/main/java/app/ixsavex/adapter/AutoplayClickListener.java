/*
 * Handles a tap on a mix row. In pick mode it toggles that mix as the single autoplay choice and
 * saves its id under "autoplay_id". Otherwise it passes the mix to the hosting HomeActivity to
 * apply. The tapped mix is always taken from mixesFiltered at the holder's current adapter
 * position, while deselection runs over the full mixes list.
 */
package app.ixsavex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.Mixes;
import app.ixsavex.utils.AppPreferences;

public final class AutoplayClickListener implements View.OnClickListener {
    public final MixesAdapter.MixesViewHolder holder;
    public final MixesAdapter adapter;

    public AutoplayClickListener(MixesAdapter.MixesViewHolder mixesViewHolder, MixesAdapter mixesAdapter) {
        this.holder = mixesViewHolder;
        this.adapter = mixesAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A row that is being removed or is not yet laid out reports NO_POSITION (-1); the tap is
        // then ignored, since indexing mixesFiltered with -1 would throw.
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            if (this.adapter.mixesFragment.pickMode) {
                // Every other mix is deselected, so at most one mix stays selected. The tapped mix
                // is the row's one in mixesFiltered, which the row's position indexes under a
                // folder tab or a search too.
                for (Mixes mix : this.adapter.mixes) {
                    if (mix != this.adapter.mixesFiltered.get(this.holder.getAdapterPosition())) {
                        mix.setSelected(false);
                    }
                }
                // Tapping the mix that is already selected clears it and stores 0 in place of an
                // id.
                if (this.adapter.mixesFiltered.get(this.holder.getAdapterPosition()).isSelected()) {
                    this.adapter.mixesFiltered.get(this.holder.getAdapterPosition()).setSelected(false);
                    SharedPreferences sharedPreferences = AppPreferences.preferences;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("autoplay_id", 0);
                    editor.apply();
                } else {
                    this.adapter.mixesFiltered.get(this.holder.getAdapterPosition()).setSelected(true);
                    // The mix's id is saved, not its list position, so the choice still points at
                    // the same mix after the list is filtered or reordered.
                    int id = this.adapter.mixesFiltered.get(this.holder.getAdapterPosition()).getId();
                    SharedPreferences sharedPreferences = AppPreferences.preferences;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("autoplay_id", id);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the click handler does not block.
                    editor.apply();
                }
                // A full refresh is needed because the loop may have deselected rows anywhere in
                // the list, not only the tapped one.
                this.adapter.notifyDataSetChanged();
                return;
            }
            Context context = this.adapter.context;
            // Outside pick mode, only a HomeActivity context can apply the mix; with any other
            // context the tap does nothing.
            if (context instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) context;
                Mixes mix = this.adapter.mixesFiltered.get(this.holder.getAdapterPosition());
                homeActivity.applyMix(mix);
            }
        }
    }
}
