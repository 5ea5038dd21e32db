package app.ixsavex.adapter;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.service.PlayerService;
import app.ixsavex.util.NetworkUtils;

import o.c.a.b.a3;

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
    final StoriesAdapter adapter = owner;

    final PlayerService playerService = ((HomeActivity) adapter.context)
        .playerService;

    if (playerService != null) {
      final a3 player = playerService
          .getPlayer();

      if (player != null) {
        final StoriesAdapter.StoryViewHolder holder1 = holder;

        // the duration is not known yet
        if (player.t() == -9223372036854775807L) {
          adapter.handler.postDelayed(this, holder1.delayMillis);
        } else {
          // With t() 90000 and l() 30000, the elapsed text formats 30000 and the remaining text "-
          // " plus 60000.
          holder1.lastTickTime = player.l();
          holder1.binding.elapsedText
              .setText(NetworkUtils.formatDuration(holder1.lastTickTime));

          holder1.binding.remainingText.setText("- "
              + NetworkUtils.formatDuration(
                  player.t() - holder1.lastTickTime));

          // The max is reset only when t() differs from the cached tickCount. The int casts
          // truncate long values.
          if (holder1.tickCount != (int) player.t()) {
            holder1.binding.progressSeekBar
                .setMax((int) player.t());
            holder1.tickCount = (int) player.t();
          }

          holder1.binding.progressSeekBar.setProgress((int) holder1.lastTickTime);
          adapter.handler.postDelayed(this, holder1.delayMillis);
        }
      }
    }
  }
}
