/*
 * Builds and shows the narration speed picker as soon as it is constructed. The constructor reads
 * the saved speed from the "narration_speed" preference, with 1.0 as the default. It then shows a
 * StyledDialog with the speed layout, looks up the cancel button and speed list in its root view,
 * and fills the list with a PlaybackSpeedAdapter and a NarrationSpeedDividerDecoration. Picking a
 * speed and closing are left to listeners that read this object's fields.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.R;
import app.ixsavex.custom.SMButton;
import app.ixsavex.dialog.StyledDialog;
import app.ixsavex.utils.AppPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NarrationSpeedDialog {
  public final Context context;
  /**
   * Called by NarrationSpeedClickListener with the chosen speed after it has been saved.
   */
  public final Function1<Float, Unit> onSpeedSelected;
  /**
   * Read once at construction and final, so it does not follow later picks.
   */
  public final float currentSpeed;
  public final StyledDialog dialog;

  public SMButton btnCancel;
  public RecyclerView rvPlayBackSpeed;

  public NarrationSpeedDialog(Context context, Function1<? super Float, Unit> action) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(action, "callback");
    this.context = context;
    this.onSpeedSelected = (Function1<Float, Unit>) action;
    SharedPreferences preferences = AppPreferences.preferences;
    if (preferences == null) {
      Intrinsics.throwUninitializedPropertyAccessException("preferences");
      throw null;
    } else {
      this.currentSpeed = preferences.getFloat("narration_speed", 1.0F);
      StyledDialog.Builder builder = new StyledDialog.Builder(context);
      builder.setLayoutRes(R.layout.dialog_narration_speed);
      this.dialog = builder.build();
      // Showing happens before the view lookups below. If build() returned null, neither step
      // runs, and the null check on rvPlayBackSpeed then throws.
      if (this.dialog != null) {
        this.dialog.showInActivity();
      }

      if (this.dialog != null) {
        View rootView = this.dialog.rootView;
        if (rootView != null) {
          View btnCancel = rootView.findViewById(R.id.btnCancel);
          Intrinsics.checkNotNullExpressionValue(btnCancel, "it.findViewById(R.id.btnCancel)");
          this.btnCancel = (SMButton) btnCancel;
          View rvPlayBackSpeed = rootView.findViewById(R.id.rv_playback_speed);
          Intrinsics.checkNotNullExpressionValue(rvPlayBackSpeed, "it.findViewById(R.id.rv_playback_speed)");
          this.rvPlayBackSpeed = (RecyclerView) rvPlayBackSpeed;
        }
      }

      RecyclerView recyclerView;
      recyclerView = this.rvPlayBackSpeed;
      if (recyclerView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("rvPlayBackSpeed");
        throw null;
      }
      recyclerView.setAdapter(new PlaybackSpeedAdapter(this));
      recyclerView = this.rvPlayBackSpeed;
      if (recyclerView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("rvPlayBackSpeed");
        throw null;
      }

      recyclerView.addItemDecoration(new NarrationSpeedDividerDecoration(this));
      // The cancel button gets a DismissClickListener2. If rootView was null the field stays null,
      // and this throws instead.
      if (this.btnCancel != null) {
        SMButton button = this.btnCancel;
        if (button != null) {
          button.setOnClickListener(new DismissClickListener2(this));
          return;
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("btnCancel");
        throw null;
      }
    }
  }
}
