package app.ixsavex.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.Story;

import org.greenrobot.eventbus.EventBus;

/**
 * Removes a story row and notifies the host activity, which must be a HomeActivity.
 */
public final class RemoveStoryClickListener implements View.OnClickListener {
    public final SoundListAdapter.StoryViewHolder holder;
    public final SoundListAdapter adapter;

    public RemoveStoryClickListener(SoundListAdapter.StoryViewHolder storyViewHolder, SoundListAdapter soundListAdapter) {
        this.holder = storyViewHolder;
        this.adapter = soundListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SoundListAdapter.StoryViewHolder storyViewHolder = this.holder;
        SoundListAdapter soundListAdapter = this.adapter;
        if (storyViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The story is removed by object. With equal duplicates, List.remove(Object) drops the
            // first match, which need not be this row.
            Story story = (Story) soundListAdapter.items.get(storyViewHolder.getAdapterPosition());
            soundListAdapter.items.remove(story);
            ((HomeActivity) soundListAdapter.context).stopStory();
            // The Stories tab unmarks the story and hides its narration sheet, as at its end.
            EventBus.getDefault().post("story_ended");
            // The full refresh comes first, then the fragment and the empty check see the
            // shortened list.
            soundListAdapter.notifyDataSetChanged();
            soundListAdapter.fragment.showSaveButton();
            SoundListAdapter.checkEmpty(soundListAdapter);
        }
    }
}
