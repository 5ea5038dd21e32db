package app.ixsavex.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ixsavex.custom.SMButton;
import app.ixsavex.custom.cardstackview.CardStackView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the main screen's views (activity_home), found once before construction. Every field is final, so a
 * binding always refers to the same views; a newly inflated layout needs a new binding.
 */
public final class MainScreenBinding {
    public final ConstraintLayout rootView;

    public final BottomNavigationView bottomNavigation;

    public final CardStackView cardStackView;

    public final FrameLayout frameContainer;

    public final SMButton ivClose;

    public final SMButton ivHeart;

    public final SMButton ivPlayPause;

    public final ConstraintLayout miniPlayerView;

    public final TextView mixesName;

    public MainScreenBinding(ConstraintLayout rootView, BottomNavigationView bottomNavigation,
            CardStackView cardStackView, FrameLayout frameContainer, SMButton ivClose,
            SMButton ivHeart, SMButton ivPlayPause, ConstraintLayout miniPlayerView,
            TextView mixesName) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.cardStackView = cardStackView;
        this.frameContainer = frameContainer;
        this.ivClose = ivClose;
        this.ivHeart = ivHeart;
        this.ivPlayPause = ivPlayPause;
        this.miniPlayerView = miniPlayerView;
        this.mixesName = mixesName;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
