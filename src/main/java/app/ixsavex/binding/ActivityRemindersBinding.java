/*
 * Inflates the reminders layout and gathers its views into one holder of final fields. inflate
 * looks up each required view in turn and records which id it is seeking. It then either builds
 * the binding, with the time sheet wrapped by TimerLayoutBinding.bind, or throws an exception
 * naming the view it could not find. getRoot returns the inflated root unchanged.
 */
package app.ixsavex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ixsavex.R;

/**
 * The reminders screen (activity_reminders): the add and close buttons, the reminders, and the
 * time sheet (innerBinding, R.id.timerLayout). Constructor order differs from field order:
 * itemList comes before innerBinding, so positional callers must follow the parameters.
 */
public final class ActivityRemindersBinding {
    public final ConstraintLayout rootView;

    public final ImageView btnAddReminder;

    public final ImageView ivClose;

    public final TimerLayoutBinding innerBinding;

    public final RecyclerView itemList;

    public ActivityRemindersBinding(ConstraintLayout rootView, ImageView btnAddReminder, View layoutBottomShadow,
            ImageView ivClose, RecyclerView itemList, TimerLayoutBinding innerBinding) {
        this.rootView = rootView;
        this.btnAddReminder = btnAddReminder;
        this.ivClose = ivClose;
        this.innerBinding = innerBinding;
        this.itemList = itemList;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates activity_reminders without a parent; the exception names the first missing view.
     */
    public static ActivityRemindersBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and comes back
        // unattached.
        View root = inflater.inflate(R.layout.activity_reminders, null, false);
        // id always holds the view being looked up, so when a lookup fails the message below names
        // exactly that view. For example, if ivClose is absent, id is R.id.ivClose when control
        // falls through, and itemList and timerLayout are never checked.
        int id = R.id.btnAddReminder;
        ImageView btnAddReminder = root.findViewById(R.id.btnAddReminder);
        if (btnAddReminder != null) {
            id = R.id.bottomShadow;
            View bottomShadow = root.findViewById(R.id.bottomShadow);
            if (bottomShadow != null) {
                id = R.id.ivClose;
                ImageView ivClose = root.findViewById(R.id.ivClose);
                if (ivClose != null) {
                    id = R.id.itemList;
                    RecyclerView itemList = root.findViewById(R.id.itemList);
                    if (itemList != null) {
                        id = R.id.timerLayout;
                        View timerLayout = root.findViewById(R.id.timerLayout);
                        if (timerLayout != null) {
                            // The root is cast to ConstraintLayout, so the layout's top element
                            // must be one. Otherwise this line throws ClassCastException instead
                            // of the missing-view error.
                            return new ActivityRemindersBinding((ConstraintLayout) root, btnAddReminder, bottomShadow,
                                    ivClose, itemList, TimerLayoutBinding.bind(timerLayout));
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
