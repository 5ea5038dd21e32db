/*
 * Seek bar listener for a row in SoundsAdapter's filtered list. A user drag turns the bar's
 * progress into a volume and applies it to a sound in the shared DataProvider list. That sound is
 * found by equality with the row's filtered entry rather than by using the entry directly. If no
 * equal sound exists, the drag has no effect.
 */
package app.ixsavex.adapter;

import android.widget.SeekBar;

import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Sound;

import java.util.Iterator;
import java.util.Objects;

public final class FilteredVolumeListener implements SeekBar.OnSeekBarChangeListener {
    public final SoundsAdapter adapter;
    public final SoundsAdapter.SimpleSoundViewHolder holder;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public FilteredVolumeListener(SoundsAdapter soundsAdapter, SoundsAdapter.SimpleSoundViewHolder simpleSoundViewHolder) {
        this.adapter = soundsAdapter;
        this.holder = simpleSoundViewHolder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags write back, so setting the bar while binding never changes the model.
        if (fromUser) {
            // Progress 0–100 maps to volume 0.0–1.0, e.g. 40 gives 0.4.
            float volume = progress / 100.0f;
            Object item;
            // Apply the volume to the matching sound in the shared sound list
            Iterator iterator = DataProvider.INSTANCE.getSounds().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    // No equal sound in the shared list: item stays null and the update below is
                    // skipped.
                    item = null;
                    break;
                }
                Object element = iterator.next();
                // The first element equal to the row's filtered entry wins, so duplicates later in
                // the list are never touched.
                if (Objects.equals(element, this.adapter.filteredSounds.get(this.holder.getAdapterPosition()))) {
                    item = element;
                    break;
                }
            }
            Sound sound = (Sound) item;
            if (sound != null) {
                // updateVolume stores the value and sets the running player too.
                sound.updateVolume(volume);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
