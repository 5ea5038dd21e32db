package app.dialog;

import android.content.SharedPreferences;
import android.view.View;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.service.PlayerService;
import app.ixsavex.util.AppPreferences;

import m.k.b.r_2;

import o.c.a.b.a3;
import o.c.a.b.g2;

import q.r.b.h;

public final class NarrationSpeedClickListener implements View.OnClickListener {
  public final PlaybackSpeedAdapter.SpeedViewHolder viewHolder;
  public final PlaybackSpeedAdapter adapter;
  public final NarrationSpeedDialog dialog;

  public NarrationSpeedClickListener(PlaybackSpeedAdapter.SpeedViewHolder viewHolder,
      PlaybackSpeedAdapter adapter, NarrationSpeedDialog dialog) {
    this.viewHolder = viewHolder;
    this.adapter = adapter;
    this.dialog = dialog;
  }

  /**
   * The speed is written under "narration_speed" before the player and the callback are updated.
   * NarrationSpeedDialog reads that key, with a default of 1.0.
   */
  @Override
  public void onClick(View view) {
    // A holder whose e() returns -1 is ignored, so no speed is looked up for it.
    if (viewHolder.e() == -1) {
      return;
    }
    Object speed = this.adapter.speeds.get(this.viewHolder.e());
    h.d(speed, "speeds[adapterPosition]");
    float newNarrationSpeed = ((Number) speed).floatValue();
    SharedPreferences preferences = AppPreferences.preferences;
    if (preferences == null) {
      h.k("preferences");
      throw null;
    } else {
      SharedPreferences.Editor editor = preferences.edit();
      h.d(editor, "editor");
      editor.putFloat("narration_speed", newNarrationSpeed);
      // apply() writes in the background, so this click does not wait for the disk.
      editor.apply();
      Object context = this.dialog.context;
      // The dialog's context must be a HomeActivity, or this cast throws ClassCastException. A
      // missing service or player skips the live update only.
      PlayerService service = ((HomeActivity) context).playerService;
      if (service != null) {
        a3 player = service.getPlayer();
        if (player != null) {
          player.A(new g2(newNarrationSpeed, 1.0F));
        }
      }

      this.dialog.onSpeedSelected.b(newNarrationSpeed);
      r_2 speedDialog = this.dialog.dialog;
      if (speedDialog != null) {
        speedDialog.y0(false, false);
      }
    }
  }
}
