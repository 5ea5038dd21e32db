/*
 * Opens the details screen for a StoriesAdapter row. On click it takes the story at the holder's
 * current position in filteredStories and passes it as the "extra_data" parcelable to a new
 * SoundOrStoryDetailsFragment. It then adds that fragment over the activity's content view with
 * fade animations.
 */
package app.ixsavex.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.activity.HomeActivity;
import app.ixsavex.fragment.SoundOrStoryDetailsFragment;

public final class SoundDetailsClickListener implements View.OnClickListener {
    public final StoriesAdapter.StoryViewHolder holder;
    public final StoriesAdapter adapter;

    public SoundDetailsClickListener(StoriesAdapter.StoryViewHolder storyViewHolder, StoriesAdapter storiesAdapter) {
        this.holder = storyViewHolder;
        this.adapter = storiesAdapter;
    }

    @Override
    public final void onClick(View view) {
        // A click on a row that has no position is ignored, so filteredStories is never indexed
        // with -1.
        if (this.holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            Context context = this.adapter.context;
            FragmentManager fragmentManager = ((HomeActivity) context).getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The four animations are enter, exit, pop enter and pop exit, so going back also
            // fades.
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
            Parcelable story = this.adapter.filteredStories.get(this.holder.getAdapterPosition());
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_data", story);
            Fragment detailsFragment = new SoundOrStoryDetailsFragment();
            detailsFragment.setArguments(bundle);
            // add, rather than replace, keeps the list beneath, and addToBackStack lets the back
            // button remove the details fragment.
            transaction.add(android.R.id.content, detailsFragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
}
