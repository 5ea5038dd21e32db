package app.ixsavex.listeners;

import app.ixsavex.activity.HomeActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the home activity for bottom navigation callbacks and declares no handler of its own.
 */
public final class HomeNavListener implements BottomNavigationView.b {
    public final HomeActivity activity;

    public HomeNavListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
