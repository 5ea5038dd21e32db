/*
 * Deselects a story when its row is tapped. It clears the selected flag on the adapter's
 * filteredStories entry, asks HomeActivity to stop the story, redraws that row and hides the
 * narration bottom sheet of the adapter's fragment.
 */
package app.ixsavex.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.activity.HomeActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class UnselectStoryClickListener implements View.OnClickListener {
    public final StoriesAdapter.StoryViewHolder holder;
    public final StoriesAdapter adapter;

    public UnselectStoryClickListener(StoriesAdapter.StoryViewHolder storyViewHolder, StoriesAdapter storiesAdapter) {
        this.holder = storyViewHolder;
        this.adapter = storiesAdapter;
    }

    /**
     * Only the one story at the holder's index is deselected.
     */
    @Override
    public final void onClick(View view) {
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The flag is cleared before HomeActivity is called, so the list already shows the
            // story deselected when it reacts.
            this.adapter.filteredStories.get(this.holder.getAdapterPosition()).setSelected(false);
            // The adapter's context must be a HomeActivity. Any other context fails the cast with
            // ClassCastException before the row is redrawn.
            Context context = this.adapter.context;
            ((HomeActivity) context).stopStory();
            // Only this row is redrawn, because this listener changes no other story's flag.
            this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
            // The narration sheet is hidden with its story.
            this.adapter.fragment.getNarrationBottomSheet().setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }
}
