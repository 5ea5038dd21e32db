/*
 * A plain holder for the mixes screen's views, kept in final fields so the screen's code reaches
 * them without repeated lookups. There is no inflate or bind method, so whoever constructs it must
 * find every view first and pass it in. Nothing is checked, so a null argument stays null until
 * the field is used.
 */
package app.ixsavex.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.custom.SMButton;

/**
 * Holds final references to the mixes screen's views (fragment_mixes), set once at construction.
 * Arguments are positional: the two Group arguments land in emptyView then grSearch, and the two
 * RecyclerViews follow the same rule.
 */
public final class FragmentMixesBinding {
    public final ConstraintLayout rootView;

    public final SMButton btnCreateMix;

    public final EditText etSearch;

    /**
     * emptyView is a ConstraintLayout Group, so one visibility change on it applies to every view
     * it references. The whole empty state therefore shows or hides together.
     */
    public final Group emptyView;

    public final Group grSearch;

    public final AppCompatImageView ivCloseSearchBox;

    public final RecyclerView rvMixesList;

    public final RecyclerView rvTabList;

    public final TextView tvMixes;

    public FragmentMixesBinding(ConstraintLayout rootView, SMButton btnCreateMix, EditText etSearch,
            Group emptyView, Group grSearch, AppCompatImageView ivAddSound,
            AppCompatImageView ivCloseSearchBox, AppCompatImageView ivPlaySound,
            RecyclerView rvMixesList, RecyclerView rvTabList, TextView tvMixes,
            AppCompatTextView tvSoundName) {
        this.rootView = rootView;
        this.btnCreateMix = btnCreateMix;
        this.etSearch = etSearch;
        this.emptyView = emptyView;
        this.grSearch = grSearch;
        this.ivCloseSearchBox = ivCloseSearchBox;
        this.rvMixesList = rvMixesList;
        this.rvTabList = rvTabList;
        this.tvMixes = tvMixes;
    }
}
