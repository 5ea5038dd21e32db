package app.ixsavex.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.Sound;

public final class SoundActionClickListener implements View.OnClickListener {
    public final SoundsAdapter.ComplexSoundViewHolder holder;
    public final SoundsAdapter adapter;

    public SoundActionClickListener(SoundsAdapter.ComplexSoundViewHolder complexSoundViewHolder, SoundsAdapter soundsAdapter) {
        this.holder = complexSoundViewHolder;
        this.adapter = soundsAdapter;
    }

    /**
     * The sound is only added when it is not selected yet. The notifyItemChanged call runs either
     * way.
     */
    @Override
    public final void onClick(View view) {
        SoundsAdapter.ComplexSoundViewHolder complexSoundViewHolder = this.holder;
        SoundsAdapter soundsAdapter = this.adapter;
        // A value of -1 skips the click entirely.
        if (complexSoundViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            if (!soundsAdapter.filteredSounds.get(complexSoundViewHolder.getAdapterPosition()).isSelected()) {
                // context must be a HomeActivity, or the cast throws ClassCastException.
                Context context = soundsAdapter.context;
                Sound sound = soundsAdapter.filteredSounds.get(complexSoundViewHolder.getAdapterPosition());
                ((HomeActivity) context).queueSound(sound);
            }
            soundsAdapter.notifyItemChanged(complexSoundViewHolder.getAdapterPosition());
        }
    }
}
