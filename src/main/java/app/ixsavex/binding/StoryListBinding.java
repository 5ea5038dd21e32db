package app.ixsavex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.R;

/**
 * The reminders screen (activity_reminders). backgroundImg is the add button (R.id.addReminder),
 * closeImg the close button, itemList the reminders, innerBinding the time sheet (R.id.timerLayout).
 * Constructor order differs from field order: itemList comes before innerBinding, so positional
 * callers must follow the parameters.
 */
public final class StoryListBinding {
    public final ConstraintLayout rootView;

    public final ImageView backgroundImg;

    public final ImageView closeImg;

    public final TimerLayoutBinding innerBinding;

    public final RecyclerView itemList;

    public StoryListBinding(ConstraintLayout rootView, ImageView backgroundImg, View layoutBottomShadow,
            ImageView closeImg, RecyclerView itemList, TimerLayoutBinding innerBinding) {
        this.rootView = rootView;
        this.backgroundImg = backgroundImg;
        this.closeImg = closeImg;
        this.innerBinding = innerBinding;
        this.itemList = itemList;
    }

    /**
     * Inflates activity_reminders without a parent; the exception names the first missing view.
     */
    public static StoryListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_reminders, null, false);
        int id = R.id.addReminder;
        ImageView addReminder = root.findViewById(R.id.addReminder);
        if (addReminder != null) {
            id = R.id.bottomShadow;
            View bottomShadow = root.findViewById(R.id.bottomShadow);
            if (bottomShadow != null) {
                id = R.id.ivClose;
                ImageView ivClose = root.findViewById(R.id.ivClose);
                if (ivClose != null) {
                    id = R.id.rvReminders;
                    RecyclerView rvReminders = root.findViewById(R.id.rvReminders);
                    if (rvReminders != null) {
                        id = R.id.timerLayout;
                        View timerLayout = root.findViewById(R.id.timerLayout);
                        if (timerLayout != null) {
                            return new StoryListBinding((ConstraintLayout) root, addReminder, bottomShadow,
                                    ivClose, rvReminders, TimerLayoutBinding.bind(timerLayout));
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
