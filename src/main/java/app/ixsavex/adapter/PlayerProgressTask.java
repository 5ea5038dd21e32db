package app.ixsavex.adapter;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.service.PlayerService;
import app.ixsavex.utils.NetworkUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Updates the playback progress shown on a story item.
 */
public final class PlayerProgressTask implements Runnable {

  public final StoriesAdapter owner;
  public final StoriesAdapter.StoryViewHolder holder;

  public PlayerProgressTask(StoriesAdapter owner, StoriesAdapter.StoryViewHolder holder) {
    this.owner = owner;
    this.holder = holder;
  }

  /**
   * The task reposts itself every delayMillis while a player exists. If the service or player is
   * gone, it is not rescheduled.
   */
  @Override
  public void run() {

    final PlayerService playerService = ((HomeActivity) owner.context)
        .playerService;

    if (playerService != null) {
      final SimpleExoPlayer player = playerService
          .getPlayer();

      if (player != null) {
        // the duration is not known yet
        if (player.getDuration() == C.TIME_UNSET) {
          owner.handler.postDelayed(this, holder.delayMillis);
        } else {
          // With getDuration() 90000 and getCurrentPosition() 30000, the elapsed text formats 30000
          // and the remaining text "- " plus 60000.
          holder.currentPosition = player.getCurrentPosition();
          holder.binding.currentTime
              .setText(NetworkUtils.formatDuration(holder.currentPosition));

          holder.binding.remainingTime.setText("- "
              + NetworkUtils.formatDuration(
                  player.getDuration() - holder.currentPosition));

          // The max is reset only when getDuration() differs from the cached duration. The int
          // casts truncate long values.
          if (holder.duration != (int) player.getDuration()) {
            holder.binding.progressBar
                .setMax((int) player.getDuration());
            holder.duration = (int) player.getDuration();
          }

          holder.binding.progressBar.setProgress((int) holder.currentPosition);
          owner.handler.postDelayed(this, holder.delayMillis);
        }
      }
    }
  }
}
