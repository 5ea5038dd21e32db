/*
 * Plays a tapped story from the filtered list and moves the single selection to it. The story
 * first gets a default variation if none is selected. HomeActivity then restarts playback with it.
 * The previously selected row is cleared, both rows are rebound, and a progress update is
 * scheduled on the holder. The adapter's selectedPosition is the state that ties rows together.
 */
package app.ixsavex.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.Story;
import app.ixsavex.model.Variation;

import kotlin.collections.CollectionsKt;

/**
 * A click listener for a story item in the stories list.
 */
public final class StoryClickListener implements View.OnClickListener {

  public final StoriesAdapter.StoryViewHolder holder;
  public final StoriesAdapter owner;

  public StoryClickListener(StoriesAdapter.StoryViewHolder holder, StoriesAdapter owner) {
    this.holder = holder;
    this.owner = owner;
  }

  @Override
  public void onClick(final View v) {
    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
      return;
    }

    final Story item =
        owner.filteredStories.get(holder.getAdapterPosition());

    // check if any of the story variations are selected
    boolean allNotSelected = true;
    for (final Variation variation : item.getVariations()) {
      if (variation.isSelected()) {
        allNotSelected = false;
        break;
      }
    }

    // if all not selected, then select the first one
    if (allNotSelected) {
      // first throws NoSuchElementException on a story with no variations.
      CollectionsKt.first(item.getVariations()).setSelected(true);
    }

    ((HomeActivity) owner.context).stopStory();
    ((HomeActivity) owner.context).playStory(item);

    owner.notifyItemChanged(holder.getAdapterPosition());

    // Tapping the already selected row skips the clear, so it stays selected. A value of -1 means
    // no row was selected before.
    if (owner.selectedPosition != RecyclerView.NO_POSITION && owner.selectedPosition != holder
        .getAdapterPosition()) {
      owner.filteredStories.get(owner.selectedPosition).setSelected(false);
      owner.notifyItemChanged(owner.selectedPosition);
    }

    // This is stored after the old row is cleared, so the next tap compares against this row.
    owner.selectedPosition = holder.getAdapterPosition();

    holder.scheduleProgressUpdate();
  }
}
