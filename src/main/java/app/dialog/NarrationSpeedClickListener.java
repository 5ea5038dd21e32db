/*
 * Applies a narration speed picked from the PlaybackSpeedAdapter list. On click it reads the speed
 * at the holder's position, stores it under the "narration_speed" preference, sets it on the
 * player service's ExoPlayer if there is one, reports it through the dialog's onSpeedSelected
 * callback and closes the dialog. NarrationSpeedDialog reads the same preference key for its
 * starting speed.
 */
package app.dialog;

import android.content.SharedPreferences;
import android.view.View;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.service.PlayerService;
import app.ixsavex.utils.AppPreferences;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.jvm.internal.Intrinsics;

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

  @Override
  public void onClick(View view) {
    // A holder whose getAdapterPosition() returns -1 is ignored, so no speed is looked up for it.
    if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
      return;
    }
    Object speed = this.adapter.speeds.get(this.viewHolder.getAdapterPosition());
    Intrinsics.checkNotNullExpressionValue(speed, "speeds[adapterPosition]");
    // The list entry is read as a Number, so a stored 1.5 gives 1.5f whether it was held as a
    // Double or a Float.
    float newNarrationSpeed = ((Number) speed).floatValue();
    SharedPreferences preferences = AppPreferences.preferences;
    // Preferences must be initialised before any click; otherwise this throws and the speed is
    // neither stored nor applied.
    if (preferences == null) {
      Intrinsics.throwUninitializedPropertyAccessException("preferences");
      throw null;
    } else {
      SharedPreferences.Editor editor = preferences.edit();
      Intrinsics.checkNotNullExpressionValue(editor, "editor");
      editor.putFloat("narration_speed", newNarrationSpeed);
      // apply() writes asynchronously, so the player change and callback below do not wait for the
      // disk write.
      editor.apply();
      Object context = this.dialog.context;
      // The dialog's context is cast to HomeActivity, so the dialog must be opened from that
      // activity or this cast throws.
      PlayerService service = ((HomeActivity) context).playerService;
      if (service != null) {
        SimpleExoPlayer player = service.getPlayer();
        if (player != null) {
          // Pitch stays at 1.0 so only the tempo changes; for example, 1.5 plays 50% faster at the
          // same pitch.
          player.setPlaybackParameters(new PlaybackParameters(newNarrationSpeed, 1.0F));
        }
      }

      this.dialog.onSpeedSelected.invoke(newNarrationSpeed);
      DialogFragment speedDialog = this.dialog.dialog;
      if (speedDialog != null) {
        speedDialog.dismiss();
      }
    }
  }
}
