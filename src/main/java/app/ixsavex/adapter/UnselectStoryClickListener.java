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
        StoriesAdapter.StoryViewHolder storyViewHolder = this.holder;
        StoriesAdapter storiesAdapter = this.adapter;
        if (storyViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The flag is cleared before HomeActivity is called, so the list already shows the
            // story deselected when it reacts.
            storiesAdapter.filteredStories.get(storyViewHolder.getAdapterPosition()).setSelected(false);
            Context context = storiesAdapter.context;
            ((HomeActivity) context).stopStory();
            storiesAdapter.notifyItemChanged(storyViewHolder.getAdapterPosition());
            // The narration sheet is hidden with its story.
            storiesAdapter.fragment.getNarrationBottomSheet().setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }
}
