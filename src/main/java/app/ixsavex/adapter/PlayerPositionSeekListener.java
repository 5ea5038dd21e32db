/*
 * Seeks the shared player to a sound list item's seek bar position when a drag ends, then shows
 * the fragment's save button. The service comes from the adapter's context, which must be a
 * HomeActivity. A missing service or player skips only the seek.
 */
package app.ixsavex.adapter;

import android.widget.SeekBar;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.service.PlayerService;

import com.google.android.exoplayer2.BasePlayer;

/**
 * Seeks the player to the position picked on a sound list item's seek bar.
 */
public final class PlayerPositionSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final SoundListAdapter owner;

  public PlayerPositionSeekListener(SoundListAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onStopTrackingTouch(final SeekBar seekBar) {
    final PlayerService playerService = ((HomeActivity) owner.context).playerService;

    if (playerService != null) {
      final BasePlayer player = playerService
          .getPlayer();

      if (player != null) {
        // seekTo reads the progress as milliseconds, so the bar's scale must match the player's
        // positions.
        player.seekTo(seekBar.getProgress());
      }
    }

    // This runs even when no seek happened, so ending any drag shows the save button.
    owner.fragment.showSaveButton();
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }
}
