package app.ixsavex.listeners;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.ixsavex.R;
import app.ixsavex.activity.HomeActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Switches the home tabs from the bottom navigation: the chosen tab's fragment is shown and the
 * current one hidden, so every tab keeps its state (HomeActivity adds all four hidden).
 */
public final class HomeNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final HomeActivity activity;

    public HomeNavListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment selected;
        int itemId = item.getItemId();
        if (itemId == R.id.navigation_sounds) {
            selected = this.activity.getSoundsFragment();
        } else if (itemId == R.id.navigation_stories) {
            selected = this.activity.getStoriesFragmentHolder().getValue();
        } else if (itemId == R.id.navigation_mixes) {
            selected = this.activity.getMixesFragmentHolder().getValue();
        } else if (itemId == R.id.navigation_settings) {
            selected = this.activity.getSettingsFragmentHolder().getValue();
        } else {
            return false;
        }
        this.activity.getSupportFragmentManager().beginTransaction()
                .hide(this.activity.getCurrentFragment())
                .show(selected)
                .commit();
        this.activity.setCurrentFragment(selected);
        return true;
    }
}
