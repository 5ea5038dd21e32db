/*
 * Row tap handler for SoundsAdapter that flips the tapped sound between selected and unselected.
 */
package app.ixsavex.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.Sound;

public final class SoundClickListener2 implements View.OnClickListener {
    public final SoundsAdapter adapter;
    public final SoundsAdapter.SimpleSoundViewHolder holder;

    public SoundClickListener2(SoundsAdapter.SimpleSoundViewHolder simpleSoundViewHolder, SoundsAdapter soundsAdapter) {
        this.holder = simpleSoundViewHolder;
        this.adapter = soundsAdapter;
    }

    @Override
    public void onClick(View view) {
        // Taps on rows without an adapter position, such as one being removed, are ignored.
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The position indexes filteredSounds, the list the user sees, not the full sound
            // list.
            Sound sound = this.adapter.filteredSounds.get(this.holder.getAdapterPosition());
            // Selection toggles through HomeActivity's queueSound/removeSound; the context must be a
            // HomeActivity. Only this row is redrawn afterwards.
            if (sound.isSelected()) {
                ((HomeActivity) this.adapter.context).removeSound(sound);
            } else {
                ((HomeActivity) this.adapter.context).queueSound(sound);
            }
            this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
        }
    }
}
