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
 * Holds final references to the edit screen's views, set once at construction. Arguments are
 * positional: the two Group arguments land in groupA then groupB, and the two RecyclerViews follow
 * the same rule.
 */
public final class EditScreenBinding {
    public final ConstraintLayout rootView;

    public final SMButton btnClose;

    public final EditText etSearch;

    public final Group groupA;

    public final Group groupB;

    public final AppCompatImageView ivDeleteSound;

    public final RecyclerView rvParentList;

    public final RecyclerView rvSoundEffects;

    public final TextView tvEffectsHeading;

    public EditScreenBinding(ConstraintLayout rootView, SMButton btnClose, EditText etSearch,
            Group groupA, Group groupB, AppCompatImageView ivAddSound,
            AppCompatImageView ivDeleteSound, AppCompatImageView ivPlaySound,
            RecyclerView rvParentList, RecyclerView rvSoundEffects, TextView tvEffectsHeading,
            AppCompatTextView tvSoundName) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.etSearch = etSearch;
        this.groupA = groupA;
        this.groupB = groupB;
        this.ivDeleteSound = ivDeleteSound;
        this.rvParentList = rvParentList;
        this.rvSoundEffects = rvSoundEffects;
        this.tvEffectsHeading = tvEffectsHeading;
    }
}
