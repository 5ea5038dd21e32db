/*
 * Drives a stories list item's volume bar. During user drags, the shared player's volume follows
 * the bar. When the drag ends, the final value is written to the Story in DataProvider's story
 * list that equals the item at the holder's position. Changes made by code set no volume, and only
 * the drag end stores it.
 */
package app.ixsavex.adapter;

import android.widget.SeekBar;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Story;
import app.ixsavex.service.PlayerService;

import java.util.Iterator;
import java.util.Objects;

import kotlin.ranges.RangesKt;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Changes the player volume of a story item and stores it on the story.
 */
public final class TrackVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final StoriesAdapter owner;
  public final StoriesAdapter.StoryViewHolder holder;

  public TrackVolumeSeekListener(StoriesAdapter owner,
      StoriesAdapter.StoryViewHolder holder) {
    this.owner = owner;
    this.holder = holder;
  }

  @Override
  public void onProgressChanged(final SeekBar seek, final int progress, final boolean fromUser) {

    if (fromUser) {
      // progress 75 gives 0.75; coerceIn turns a negative result into 0.
      final float volume = RangesKt.coerceIn(progress / 100f, 0f, 100f);

      SimpleExoPlayer player;
      PlayerService service = ((HomeActivity) owner.context).playerService;

      if (service == null) {
        player = null;
      } else {
        player = service.getPlayer();
      }

      if (player != null) {
        player.setVolume(volume);
      }
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(final SeekBar seekBar) {
    // The value is recomputed from the bar, so the stored volume matches the last value sent to
    // the player.
    final float volume = RangesKt.coerceIn(seekBar.getProgress() / 100f, 0f, 100f);

    // find the stored story that equals the story of this item
    final Iterator<?> iterator = DataProvider.INSTANCE.getStoryList().iterator();
    Object match = null;
    while (iterator.hasNext()) {
      final Object candidate = iterator.next();
      // Matching uses equals, so the updated object can be a different instance from the filtered
      // list's item; only the first equal story is changed.
      if (Objects.equals(candidate,
          owner.filteredStories.get(holder.getAdapterPosition()))) {
        match = candidate;
        break;
      }
    }

    final Story storedStory = (Story) match;

    // When no stored story is equal, nothing is saved.
    if (storedStory != null) {
      storedStory.setVolume(volume);
    }
  }
}
