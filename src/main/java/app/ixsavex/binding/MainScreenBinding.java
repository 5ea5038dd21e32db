package app.ixsavex.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixsavex.custom.SMButton;
import app.ixsavex.custom.cardstackview.CardStackView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the main screen's views, found once before construction. Every field is final, so a
 * binding always refers to the same views; a newly inflated layout needs a new binding.
 */
public final class MainScreenBinding {
    public final ConstraintLayout rootView;

    public final BottomNavigationView bottomNavigation;

    public final CardStackView cardStackView;

    public final FrameLayout container;

    public final SMButton ctrlPlay;

    public final SMButton ctrlSettings;

    public final SMButton ctrlStop;

    public final ConstraintLayout headerCtrlLayout;

    public final TextView headerLayout;

    public MainScreenBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation,
            CardStackView cardStackView, FrameLayout container, SMButton ctrlPlay,
            SMButton ctrlSettings, SMButton ctrlStop, ConstraintLayout headerCtrlLayout,
            TextView headerLayout) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.cardStackView = cardStackView;
        this.container = container;
        this.ctrlPlay = ctrlPlay;
        this.ctrlSettings = ctrlSettings;
        this.ctrlStop = ctrlStop;
        this.headerCtrlLayout = headerCtrlLayout;
        this.headerLayout = headerLayout;
    }
}
