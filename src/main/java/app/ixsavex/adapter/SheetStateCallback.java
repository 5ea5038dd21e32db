/*
 * Fills the now-playing fragment's narration settings when a sound list item's bottom sheet
 * reaches the expanded state. It sets the selected narrator's name, the loop switch read from
 * shared preferences, and the speed label. Other states and sliding are ignored. The item at the
 * holder's position must be a Story.
 */
package app.ixsavex.adapter;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.binding.FragmentNowPlayingBinding;
import app.ixsavex.model.Story;
import app.ixsavex.model.Variation;
import app.ixsavex.utils.AppPreferences;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Listens for state changes for a bottom sheet.
 */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

  public final SoundListAdapter.StoryViewHolder holder;
  public final SoundListAdapter owner;

  public SheetStateCallback(SoundListAdapter.StoryViewHolder holder,
      SoundListAdapter owner) {
    this.holder = holder;
    this.owner = owner;
  }

  @Override
  public void onStateChanged(View bottomSheet, int newState) {
    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
      // -1 means the row is not bound to an adapter position, so there is no item to read.
      if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }

      final Object item = owner.items
          .get(holder.getAdapterPosition());
      // The cast throws ClassCastException if the row holds another item type.
      final Story story = (Story) item;
      Variation variation = null;

      // The first selected variation wins. With none selected, the label gets null and shows
      // empty.
      for (final Variation v : story.getVariations()) {
        if (v.isSelected()) {
          variation = v;
          break;
        }
      }

      final FragmentNowPlayingBinding storyEdit = owner
          .fragment.binding;
      storyEdit.narrationSetting.tvNarrator
          .setText(variation == null ? null : variation.getName());

      final SwitchCompat loopSwitch = owner.fragment.binding.narrationSetting.swtNarrationInLoop;
      SharedPreferences preferences = AppPreferences.preferences;
      // A missing key reads as false, so the switch is off until loop_narration has been saved.
      loopSwitch.setChecked(preferences.getBoolean("loop_narration", false));
      owner.fragment.updateSpeedLabel();
    }
  }

  @Override
  public void onSlide(View bottomSheet, float slideOffset) {
  }
}
