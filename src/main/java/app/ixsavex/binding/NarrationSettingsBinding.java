/*
 * Holds the views of the narration settings layout and creates itself from an inflated root view.
 * bind() looks up each required child by id in a fixed order. At the first view not found it
 * throws a NullPointerException naming that id's resource; only when all are found does it call
 * the constructor. The constructor keeps six of the views as fields, while the title label, loop
 * row, second root reference and divider line are checked for presence but not stored.
 */
package app.ixsavex.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixsavex.R;

/**
 * A view binding for the narration settings layout.
 */
public final class NarrationSettingsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llNarrationSpeed;

  @NonNull
  public final LinearLayout llNarrator;

  @NonNull
  public final SwitchCompat swtNarrationInLoop;

  @NonNull
  public final TextView tvNarrator;

  @NonNull
  public final TextView tvSelectedNarrationSpeed;

  public NarrationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lblNarrationSetting, @NonNull LinearLayout llLoopnarrations,
      @NonNull LinearLayout llNarrationSpeed, @NonNull LinearLayout llNarrator,
      @NonNull ConstraintLayout root, @NonNull SwitchCompat swtNarrationInLoop,
      @NonNull TextView tvNarrator, @NonNull TextView tvSelectedNarrationSpeed,
      @NonNull View viewline) {
    this.rootView = rootView;
    this.llNarrationSpeed = llNarrationSpeed;
    this.llNarrator = llNarrator;
    this.swtNarrationInLoop = swtNarrationInLoop;
    this.tvNarrator = tvNarrator;
    this.tvSelectedNarrationSpeed = tvSelectedNarrationSpeed;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NarrationSettingsBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Each break leaves this labelled block early and falls through to the throw below; reaching
    // the return means every lookup succeeded.
    missingId: {
      id = R.id.lblNarrationSetting;
      TextView lblNarrationSetting = rootView.findViewById(R.id.lblNarrationSetting);
      if (lblNarrationSetting == null) {
        break missingId;
      }

      id = R.id.llLoopnarrations;
      LinearLayout llLoopnarrations = rootView.findViewById(R.id.llLoopnarrations);
      if (llLoopnarrations == null) {
        break missingId;
      }

      id = R.id.llNarrationSpeed;
      LinearLayout llNarrationSpeed = rootView.findViewById(R.id.llNarrationSpeed);
      if (llNarrationSpeed == null) {
        break missingId;
      }

      id = R.id.llNarrator;
      LinearLayout llNarrator = rootView.findViewById(R.id.llNarrator);
      if (llNarrator == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.swtNarrationInLoop;
      SwitchCompat swtNarrationInLoop = rootView.findViewById(R.id.swtNarrationInLoop);
      if (swtNarrationInLoop == null) {
        break missingId;
      }

      id = R.id.tvNarrator;
      TextView tvNarrator = rootView.findViewById(R.id.tvNarrator);
      if (tvNarrator == null) {
        break missingId;
      }

      id = R.id.tvSelectedNarrationSpeed;
      TextView tvSelectedNarrationSpeed = rootView.findViewById(R.id.tvSelectedNarrationSpeed);
      if (tvSelectedNarrationSpeed == null) {
        break missingId;
      }

      id = R.id.viewline;
      View viewline = rootView.findViewById(R.id.viewline);
      if (viewline == null) {
        break missingId;
      }

      return new NarrationSettingsBinding((ConstraintLayout) rootView, lblNarrationSetting,
          llLoopnarrations, llNarrationSpeed, llNarrator, root, swtNarrationInLoop, tvNarrator,
          tvSelectedNarrationSpeed, viewline);
    }
    // getResourceName gives the full name, so a missing tvNarrator yields a message ending in a
    // package-qualified name such as package:id/tvNarrator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
