/*
 * Close-button handler for a simple-sound row in SoundListAdapter. It takes the sound out of the
 * adapter's list and passes it to HomeActivity.removeSound, then redraws the list and shows the
 * save button. checkEmpty closes the screen once nothing is left.
 */
package app.ixsavex.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.Sound;

public final class RemoveSoundClickListener2 implements View.OnClickListener {
    public final SoundListAdapter adapter;
    public final SoundListAdapter.SimpleSoundViewHolder holder;

    public RemoveSoundClickListener2(SoundListAdapter.SimpleSoundViewHolder simpleSoundViewHolder, SoundListAdapter soundListAdapter) {
        this.holder = simpleSoundViewHolder;
        this.adapter = soundListAdapter;
    }

    @Override
    public void onClick(View view) {
        // Removal happens before the activity call; the adapter's context must be a HomeActivity
        // or the cast throws.
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            ((HomeActivity) this.adapter.context).removeSound((Sound) this.adapter.items.remove(this.holder.getAdapterPosition()));
            this.adapter.notifyDataSetChanged();
            this.adapter.fragment.showSaveButton();
            SoundListAdapter.checkEmpty(this.adapter);
        }
    }
}
