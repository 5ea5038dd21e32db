/*
 * Removes a sound from the list and from playback when its row's remove control is tapped. It then
 * refreshes the list, shows the fragment's save button and lets checkEmpty react to the new size.
 */
package app.ixsavex.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.Sound;

public final class RemoveSoundClickListener implements View.OnClickListener {
    public final SoundListAdapter.ComplexSoundViewHolder holder;
    public final SoundListAdapter adapter;

    public RemoveSoundClickListener(SoundListAdapter.ComplexSoundViewHolder complexSoundViewHolder, SoundListAdapter soundListAdapter) {
        this.holder = complexSoundViewHolder;
        this.adapter = soundListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // Removing by position returns the removed entry, which is cast to Sound, so this row
            // must hold a Sound.
            Sound sound = (Sound) this.adapter.items.remove(this.holder.getAdapterPosition());
            ((HomeActivity) this.adapter.context).removeSound(sound);
            this.adapter.notifyDataSetChanged();
            this.adapter.fragment.showSaveButton();
            // checkEmpty runs last, after the list has shrunk.
            SoundListAdapter.checkEmpty(this.adapter);
        }
    }
}
