/*
 * Click handler for a story row. It takes the item at the holder's current position in the
 * adapter's items and opens NarratorSelectorDialog for it on the adapter's context.
 */
package app.ixsavex.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.NarratorSelectorDialog;
import app.ixsavex.model.Story;

/**
 * Opens the narrator selector for the clicked story. StoryBindLambda receives the adapter.
 */
public final class NarratorClickListener implements View.OnClickListener {
    public final SoundListAdapter.StoryViewHolder holder;
    public final SoundListAdapter adapter;

    public NarratorClickListener(SoundListAdapter.StoryViewHolder storyViewHolder, SoundListAdapter soundListAdapter) {
        this.holder = storyViewHolder;
        this.adapter = soundListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A holder that is not bound (-1) opens nothing.
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The position is read when the click happens, so a row that moved since binding opens
            // its present item; the cast fails unless that item is a Story.
            new NarratorSelectorDialog(this.adapter.context, (Story) this.adapter.items.get(this.holder.getAdapterPosition()), new StoryBindLambda(this.adapter));
        }
    }
}
