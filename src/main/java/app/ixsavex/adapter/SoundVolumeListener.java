/*
 * Volume bar listener for a simple-sound row in SoundListAdapter. User drags set the sound's
 * volume as they happen, and lifting the finger shows the fragment's save button.
 */
package app.ixsavex.adapter;

import android.widget.SeekBar;

import app.ixsavex.model.Sound;

public final class SoundVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public final SoundListAdapter adapter;
    public final SoundListAdapter.SimpleSoundViewHolder holder;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public SoundVolumeListener(SoundListAdapter soundListAdapter, SoundListAdapter.SimpleSoundViewHolder simpleSoundViewHolder) {
        this.adapter = soundListAdapter;
        this.holder = simpleSoundViewHolder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0–100 maps to volume 0.0–1.0, e.g. 60 gives 0.6; programmatic progress set
        // while binding is skipped.
        if (fromUser) {
            // updateVolume stores the value and sets the running player too.
            ((Sound) this.adapter.items.get(this.holder.getAdapterPosition())).updateVolume(progress / 100.0f);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Called once per drag, when the finger lifts, rather than on every progress step.
        this.adapter.fragment.showSaveButton();
    }
}
