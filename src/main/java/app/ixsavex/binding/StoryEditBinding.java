package app.ixsavex.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Constructor order differs from field order: seguroStoryImg and storyImg come before labelOne,
 * and hScrollview and itemList come before labelTwo. labelThree to labelFive are declared after
 * the constructor but are still final and assigned there.
 */
public final class StoryEditBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView addStory2;

    public final AppCompatImageView backgroundImg;

    public final AppCompatImageView closeImg;

    public final AppCompatTextView editText;

    public final NarrationSettingsBinding hScrollview;

    public final RecyclerView itemList;

    public final AppCompatEditText labelOne;

    public final AppCompatTextView labelTwo;

    public final AppCompatImageView seguroStoryImg;

    public final AppCompatImageView storyImg;

    public StoryEditBinding(ConstraintLayout rootView, View view, AppCompatImageView addStory2,
            AppCompatImageView backgroundImg, AppCompatImageView closeImg, AppCompatTextView editText,
            AppCompatImageView seguroStoryImg, AppCompatImageView storyImg, AppCompatEditText labelOne,
            NarrationSettingsBinding hScrollview, RecyclerView itemList, AppCompatTextView labelTwo,
            AppCompatTextView labelThree, AppCompatTextView labelFour, AppCompatTextView labelFive) {
        this.rootView = rootView;
        this.addStory2 = addStory2;
        this.backgroundImg = backgroundImg;
        this.closeImg = closeImg;
        this.editText = editText;
        this.hScrollview = hScrollview;
        this.itemList = itemList;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.storyImg = storyImg;
        this.seguroStoryImg = seguroStoryImg;
    }

    public final AppCompatTextView labelThree;

    public final AppCompatTextView labelFour;

    public final AppCompatTextView labelFive;
}
