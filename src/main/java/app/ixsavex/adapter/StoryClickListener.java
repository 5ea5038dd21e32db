package app.ixsavex.adapter;

import android.view.View;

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
    // -1 means the holder has no position, so there is nothing to select.
    if (holder.getAdapterPosition() == -1) {
      return;
    }

    final StoriesAdapter adapter = owner;

    final Object obj =
        adapter.filteredStories.get(holder.getAdapterPosition());

    final Story item = (Story) obj;

    final StoriesAdapter adapter1 = owner;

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
      // first throws NoSuchElementException if the story has no variations.
      CollectionsKt.first(item.getVariations()).setSelected(true);
    }

    ((HomeActivity) adapter1.context).stopStory();
    ((HomeActivity) adapter1.context).playStory(item);

    // The clicked row is redrawn in every case, but the old row is cleared only when it is a
    // different row. Clicking the selected row again keeps it selected.
    adapter1.notifyItemChanged(holder.getAdapterPosition());

    if (adapter1.selectedPosition != -1 && adapter1.selectedPosition != holder
        .getAdapterPosition()) {
      adapter1.filteredStories.get(adapter1.selectedPosition).setSelected(false);
      adapter1.notifyItemChanged(adapter1.selectedPosition);
    }

    // selectedPosition indexes filteredStories. It must still hold the previous row above, so it
    // is updated only here.
    adapter1.selectedPosition = holder.getAdapterPosition();

    holder.scheduleProgressUpdate();
  }
}
