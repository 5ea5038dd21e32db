/*
 * Handles clicks on a SoundsAdapter row by removing that row's sound from the HomeActivity when it
 * is selected, and then redrawing the row.
 */
package app.ixsavex.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.Sound;

public final class SoundSelectClickListener implements View.OnClickListener {
    public final SoundsAdapter.ComplexSoundViewHolder holder;
    public final SoundsAdapter adapter;

    public SoundSelectClickListener(SoundsAdapter.ComplexSoundViewHolder complexSoundViewHolder, SoundsAdapter soundsAdapter) {
        this.holder = complexSoundViewHolder;
        this.adapter = soundsAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // An unselected sound is left alone, but the row is still refreshed.
            if (this.adapter.filteredSounds.get(this.holder.getAdapterPosition()).isSelected()) {
                // The adapter's context must be a HomeActivity for this cast to work.
                Context context = this.adapter.context;
                Sound sound = this.adapter.filteredSounds.get(this.holder.getAdapterPosition());
                ((HomeActivity) context).removeSound(sound);
            }
            this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
        }
    }
}
