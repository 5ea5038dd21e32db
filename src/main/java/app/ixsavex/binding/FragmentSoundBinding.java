/*
 * Holds the Sounds tab's views in final fields, including the search controls, the sound and tab
 * lists, and a title. It does no lookup. The constructor copies each argument by position, so the
 * two RecyclerViews must be passed sound list first, tab list second.
 */
package app.ixsavex.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the Sounds tab's views (fragment_sound), found by SoundsFragment before construction.
 */
public final class FragmentSoundBinding {
    public final ConstraintLayout rootView;

    public final EditText etSearch;

    /**
     * grSearch is a ConstraintLayout Group, so one visibility change on it shows or hides every
     * view it references.
     */
    public final Group grSearch;

    public final AppCompatImageView ivCloseSearchBox;

    public final AppCompatImageView ivSearch;

    public final RecyclerView rvSoundList;

    public final RecyclerView rvTabList;

    public final TextView tvSound;

    public FragmentSoundBinding(ConstraintLayout rootView, EditText etSearch, Group grSearch,
            AppCompatImageView ivCloseSearchBox, AppCompatImageView ivSearch,
            RecyclerView rvSoundList, RecyclerView rvTabList, TextView tvSound) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.grSearch = grSearch;
        this.ivCloseSearchBox = ivCloseSearchBox;
        this.ivSearch = ivSearch;
        this.rvSoundList = rvSoundList;
        this.rvTabList = rvTabList;
        this.tvSound = tvSound;
    }
}
