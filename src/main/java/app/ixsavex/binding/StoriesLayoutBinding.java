/*
 * An immutable holder for the Stories tab's views: the constructor only copies its nine arguments
 * into public final fields, with no lookup, cast or null check. Each field is exactly what the
 * caller passed and never changes afterwards, and rootView is read as a field.
 */
package app.ixsavex.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the Stories tab's views (fragment_stories), found by StoriesFragment before construction;
 * narrationSetting binds the included narration sheet.
 */
public final class StoriesLayoutBinding {
    public final ConstraintLayout rootView;

    public final EditText etSearch;

    /**
     * A ConstraintLayout Group applies a visibility set on it to every view it references, so one
     * call shows or hides the whole search row.
     */
    public final Group grSearch;

    public final AppCompatImageView ivCloseSearchBox;

    public final AppCompatImageView ivSearch;

    public final NarrationSettingsBinding narrationSetting;

    public final RecyclerView rvStoryList;

    public final RecyclerView rvTabList;

    public final TextView tvStories;

    public StoriesLayoutBinding(ConstraintLayout rootView, EditText etSearch, Group grSearch,
            AppCompatImageView ivCloseSearchBox, AppCompatImageView ivSearch,
            NarrationSettingsBinding narrationSetting, RecyclerView rvStoryList,
            RecyclerView rvTabList, TextView tvStories) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.grSearch = grSearch;
        this.ivCloseSearchBox = ivCloseSearchBox;
        this.ivSearch = ivSearch;
        this.narrationSetting = narrationSetting;
        this.rvStoryList = rvStoryList;
        this.rvTabList = rvTabList;
        this.tvStories = tvStories;
    }
}
