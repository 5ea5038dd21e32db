package app.ixsavex.immersive;

import android.view.View;

/**
 * Bit 4 is View.SYSTEM_UI_FLAG_FULLSCREEN. When that bit is clear, the bars are showing.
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
            // 4098 = 2 (SYSTEM_UI_FLAG_HIDE_NAVIGATION) + 4096 (SYSTEM_UI_FLAG_IMMERSIVE_STICKY).
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
