package app.ixsavex.immersive;

import android.view.View;

/**
 * When View.SYSTEM_UI_FLAG_FULLSCREEN is clear, the bars are showing.
 */
public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final BaseActivity activity;

    public SystemUiVisibilityListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        // Hide the system bars again as soon as they become visible
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
