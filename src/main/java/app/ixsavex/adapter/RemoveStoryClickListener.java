/*
 * Removes the story from the sound list when its row's remove control is tapped. It stops the
 * story through HomeActivity and posts "story_ended" on the default EventBus. It then refreshes
 * the list, shows the save button and runs checkEmpty.
 */
package app.ixsavex.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.Story;

import org.greenrobot.eventbus.EventBus;

public final class RemoveStoryClickListener implements View.OnClickListener {
    public final SoundListAdapter.StoryViewHolder holder;
    public final SoundListAdapter adapter;

    public RemoveStoryClickListener(SoundListAdapter.StoryViewHolder storyViewHolder, SoundListAdapter soundListAdapter) {
        this.holder = storyViewHolder;
        this.adapter = soundListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The story is read by position and then removed as an object; the cast requires this
            // row to hold a Story.
            Story story = (Story) this.adapter.items.get(this.holder.getAdapterPosition());
            this.adapter.items.remove(story);
            ((HomeActivity) this.adapter.context).stopStory();
            // The Stories tab unmarks the story and hides its narration sheet, as at its end.
            EventBus.getDefault().post("story_ended");
            // The list has changed shape, so every row is rebound before the save button and empty
            // check run.
            this.adapter.notifyDataSetChanged();
            this.adapter.fragment.showSaveButton();
            SoundListAdapter.checkEmpty(this.adapter);
        }
    }
}
