/*
 * Holds the details screen's views as final fields: the header texts and tag, the gradient
 * background, the close button and the bottom panel. The constructor does no lookup and copies
 * arguments by position, so callers must pass them in the order of the parameter list.
 */
package app.ixsavex.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.custom.GradientView;

/**
 * Holds the details screen's views (fragment_sound_story_details), found by
 * SoundOrStoryDetailsFragment before construction. bottomSheet is the panel with the variations
 * (rvNarrators) and the Play, Stop and Restart buttons.
 */
public final class PreviewFragmentBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout bottomSheet;

    public final AppCompatImageView btnClose;

    /**
     * btnPlay, btnRestart and btnStop are AppCompatTextView, not image views like btnClose.
     */
    public final AppCompatTextView btnPlay;

    public final AppCompatTextView btnRestart;

    public final AppCompatTextView btnStop;

    public final GradientView gradientViewBg;

    public final AppCompatImageView ivTagIcon;

    public final RecyclerView rvNarrators;

    /**
     * shadowBg and vTagBg are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    public final View shadowBg;

    public final AppCompatTextView tvAbout;

    public final AppCompatTextView tvAboutHeader;

    public final AppCompatTextView tvDuration;

    public final AppCompatTextView tvPreviewHeader;

    public final AppCompatTextView tvTag;

    public final AppCompatTextView tvTitle;

    public final View vTagBg;

    /**
     * Nine parameters are AppCompatTextView and two are plain View, so swapping a pair among them
     * compiles but binds the wrong widget. For example, passing btnStop before btnRestart makes
     * the btnRestart field point at the Stop control.
     */
    public PreviewFragmentBinding(ConstraintLayout rootView, ConstraintLayout bottomSheet,
            AppCompatImageView btnClose, AppCompatTextView btnPlay, AppCompatTextView btnRestart,
            AppCompatTextView btnStop, GradientView gradientViewBg, AppCompatImageView ivTagIcon,
            RecyclerView rvNarrators, View shadowBg, AppCompatTextView tvAbout,
            AppCompatTextView tvAboutHeader, AppCompatTextView tvDuration,
            AppCompatTextView tvPreviewHeader, AppCompatTextView tvTag, AppCompatTextView tvTitle,
            View vTagBg) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.btnClose = btnClose;
        this.btnPlay = btnPlay;
        this.btnRestart = btnRestart;
        this.btnStop = btnStop;
        this.gradientViewBg = gradientViewBg;
        this.ivTagIcon = ivTagIcon;
        this.rvNarrators = rvNarrators;
        this.shadowBg = shadowBg;
        this.tvAbout = tvAbout;
        this.tvAboutHeader = tvAboutHeader;
        this.tvDuration = tvDuration;
        this.tvPreviewHeader = tvPreviewHeader;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
        this.vTagBg = vTagBg;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
