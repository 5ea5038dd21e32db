package app.ixsavex.adapter;

import android.widget.SeekBar;

public final class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final SoundsAdapter adapter;
    public final SoundsAdapter.ComplexSoundViewHolder holder;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public VolumeChangeListener(SoundsAdapter soundsAdapter, SoundsAdapter.ComplexSoundViewHolder complexSoundViewHolder) {
        this.adapter = soundsAdapter;
        this.holder = complexSoundViewHolder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user drags write back, so setting the bar during binding never changes the
            // model. Progress 0–100 maps to volume 0.0–1.0, e.g. 75 gives 0.75.
            // updateVolume stores the value and sets the running player too.
            this.adapter.filteredSounds.get(this.holder.getAdapterPosition()).updateVolume(progress / 100.0f);
        }
    }
}
