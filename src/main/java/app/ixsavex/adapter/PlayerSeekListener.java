package app.ixsavex.adapter;

import android.widget.SeekBar;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.service.PlayerService;

import com.google.android.exoplayer2.BasePlayer;

/**
 * Seeks the player to the position picked on a story item's seek bar.
 */
public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final StoriesAdapter owner;

  public PlayerSeekListener(StoriesAdapter owner) {
    this.owner = owner;
  }

  /**
   * The seek happens only when the drag ends, with the bar's progress passed to seekTo as is.
   * Without a service or player, nothing happens.
   */
  @Override
  public void onStopTrackingTouch(final SeekBar seekBar) {
    final PlayerService playerService = ((HomeActivity) owner.context)
        .playerService;

    if (playerService != null) {
      final BasePlayer player = playerService
          .getPlayer();

      if (player != null) {
        player.seekTo(seekBar.getProgress());
      }
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }
}
