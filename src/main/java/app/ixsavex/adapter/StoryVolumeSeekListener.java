/*
 * Applies a sound list story's volume bar to the shared player while the user drags, and stores
 * the same value on the Story. Ending the drag shows the fragment's save button. Changes made by
 * code rather than by touch are ignored.
 */
package app.ixsavex.adapter;

import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.Story;
import app.ixsavex.service.PlayerService;

import kotlin.ranges.RangesKt;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Changes the player volume and the stored volume of a story item.
 */
public final class StoryVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final SoundListAdapter owner;
  public final SoundListAdapter.StoryViewHolder holder;

  public StoryVolumeSeekListener(SoundListAdapter owner,
      SoundListAdapter.StoryViewHolder holder) {
    this.owner = owner;
    this.holder = holder;
  }

  @Override
  public void onProgressChanged(final SeekBar seek, final int progress, final boolean fromUser) {
    if (fromUser) {
      // Progress is divided by 100, so progress 40 gives volume 0.4. coerceIn clamps the result to
      // 0 through 100, so a negative value becomes 0.
      final float volume = RangesKt.coerceIn(progress / 100f, 0f, 100f);

      SimpleExoPlayer player;
      // A null service or player skips only the player update; the story still gets the value
      // below.
      PlayerService service = ((HomeActivity) owner.context).playerService;

      if (service == null) {
        player = null;
      } else {
        player = service.getPlayer();
      }

      if (player != null) {
        player.setVolume(volume);
      }

      // -1 (the row being removed or rebound) has no story to store the volume on.
      if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
        final Object item = owner.items.get(holder.getAdapterPosition());
        ((Story) item).setVolume(volume);
      }
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(final SeekBar seekBar) {
    // Save is offered once per drag, after the last value has been stored on the story.
    owner.fragment.showSaveButton();
  }
}
