/*
 * Binds the story player row from item_stories: close, play and settings buttons, a cover image,
 * the playback seek bar with current and remaining time labels, the story name, tag and duration
 * labels, and a volume bar. inflate looks up twelve views in a fixed order and stops at the first
 * one missing, throwing with its resource name. When attachToParent is true, the new row is added
 * to the parent before the lookups run.
 */
package app.ixsavex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixsavex.R;

public final class ItemStoriesBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView closeButton;

    public final AppCompatImageView playButton;

    public final AppCompatImageView settingsButton;

    /**
     * Filled from R.id.iv_sound_story.
     */
    public final AppCompatImageView coverImage;

    /**
     * Filled from R.id.seekbar, which is a different bar from volumeBar.
     */
    public final AppCompatSeekBar progressBar;

    /**
     * Filled from R.id.tv_current_timestamp.
     */
    public final AppCompatTextView currentTime;

    /**
     * Filled from R.id.tv_remaining_timestamp.
     */
    public final AppCompatTextView remainingTime;

    /**
     * Filled from R.id.tv_sound_story_name.
     */
    public final AppCompatTextView storyName;

    /**
     * Filled from R.id.tv_sound_story_tag.
     */
    public final AppCompatTextView storyTag;

    /**
     * Filled from R.id.tvStoryDuration.
     */
    public final AppCompatTextView durationText;

    public final AppCompatSeekBar volumeBar;

    /**
     * The arguments follow the lookup order in inflate, with vTagBg coming between durationText
     * and volumeBar.
     */
    public ItemStoriesBinding(ConstraintLayout rootView, AppCompatImageView closeButton,
            AppCompatImageView playButton, AppCompatImageView settingsButton,
            AppCompatImageView coverImage, AppCompatSeekBar progressBar,
            AppCompatTextView currentTime, AppCompatTextView remainingTime,
            AppCompatTextView storyName, AppCompatTextView storyTag,
            AppCompatTextView durationText, View vTagBg, AppCompatSeekBar volumeBar) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.playButton = playButton;
        this.settingsButton = settingsButton;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        this.currentTime = currentTime;
        this.remainingTime = remainingTime;
        this.storyName = storyName;
        this.storyTag = storyTag;
        this.durationText = durationText;
        this.volumeBar = volumeBar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemStoriesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent build layout params for
        // the root, and attaching happens only through the addView below.
        View root = inflater.inflate(R.layout.item_stories, parent, false);
        // Attaching happens before the lookups, so a failed lookup throws with the row already
        // added to the parent; parent must not be null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // id is updated before each lookup, so it always holds the ID that the failure message
        // reports.
        int id = R.id.btnClose;
        AppCompatImageView btnClose = root.findViewById(R.id.btnClose);
        if (btnClose != null) {
            id = R.id.btnPlay;
            AppCompatImageView btnPlay = root.findViewById(R.id.btnPlay);
            if (btnPlay != null) {
                id = R.id.btnSettings;
                AppCompatImageView btnSettings = root.findViewById(R.id.btnSettings);
                if (btnSettings != null) {
                    id = R.id.iv_sound_story;
                    AppCompatImageView ivSoundStory = root.findViewById(R.id.iv_sound_story);
                    if (ivSoundStory != null) {
                        id = R.id.seekbar;
                        AppCompatSeekBar seekbar = root.findViewById(R.id.seekbar);
                        if (seekbar != null) {
                            id = R.id.tv_current_timestamp;
                            AppCompatTextView tvCurrentTimestamp = root.findViewById(R.id.tv_current_timestamp);
                            if (tvCurrentTimestamp != null) {
                                id = R.id.tv_remaining_timestamp;
                                AppCompatTextView tvRemainingTimestamp = root.findViewById(R.id.tv_remaining_timestamp);
                                if (tvRemainingTimestamp != null) {
                                    id = R.id.tv_sound_story_name;
                                    AppCompatTextView tvSoundStoryName = root.findViewById(R.id.tv_sound_story_name);
                                    if (tvSoundStoryName != null) {
                                        id = R.id.tv_sound_story_tag;
                                        AppCompatTextView tvSoundStoryTag = root.findViewById(R.id.tv_sound_story_tag);
                                        if (tvSoundStoryTag != null) {
                                            id = R.id.tvStoryDuration;
                                            AppCompatTextView tvStoryDuration = root.findViewById(R.id.tvStoryDuration);
                                            if (tvStoryDuration != null) {
                                                id = R.id.v_tag_bg;
                                                // v_tag_bg is found as a plain View, so a view of
                                                // any type satisfies this check.
                                                View vTagBg = root.findViewById(R.id.v_tag_bg);
                                                if (vTagBg != null) {
                                                    id = R.id.volumeBar;
                                                    // volumeBar is the last lookup, so reaching the
                                                    // constructor means all twelve views were found.
                                                    AppCompatSeekBar volumeBar = root.findViewById(R.id.volumeBar);
                                                    if (volumeBar != null) {
                                                        // The cast requires the item_stories root to be a
                                                        // ConstraintLayout; any other root throws
                                                        // ClassCastException.
                                                        return new ItemStoriesBinding((ConstraintLayout) root,
                                                                btnClose, btnPlay, btnSettings, ivSoundStory,
                                                                seekbar, tvCurrentTimestamp, tvRemainingTimestamp,
                                                                tvSoundStoryName, tvSoundStoryTag, tvStoryDuration,
                                                                vTagBg, volumeBar);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry form of the first missing ID.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
