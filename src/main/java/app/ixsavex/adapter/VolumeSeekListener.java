package app.ixsavex.adapter;

import android.widget.SeekBar;

import app.ixsavex.model.Sound;

/**
 * Changes the volume of a sound item from its seek bar.
 */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final SoundListAdapter owner;
  public final SoundListAdapter.ComplexSoundViewHolder holder;

  public VolumeSeekListener(SoundListAdapter owner,
      SoundListAdapter.ComplexSoundViewHolder holder) {
    this.owner = owner;
    this.holder = holder;
  }

  /**
   * Only user drags are stored, so progress set from code never writes back to the item. Progress
   * 50 stores a volume of 0.5.
   */
  @Override
  public void onProgressChanged(final SeekBar seek, final int progress, final boolean fromUser) {
    if (fromUser) {
      final Object item = owner.items.get(holder.getAdapterPosition());
      // updateVolume stores the value and sets the running player too.
      ((Sound) item).updateVolume(progress / 100f);
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  /**
   * The fragment is told once per drag, when the finger lifts, not on every progress step.
   */
  @Override
  public void onStopTrackingTouch(final SeekBar seekBar) {
    owner.fragment.showSaveButton();
  }
}
