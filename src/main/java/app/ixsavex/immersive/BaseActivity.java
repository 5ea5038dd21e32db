/*
 * Every subclass gets immersive mode from onCreate, which applies the flags after super.onCreate.
 * enableImmersiveMode sets a new SystemUiVisibilityListener on each call, replacing any set
 * before.
 */
package app.ixsavex.immersive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ixsavex.activity.HomeActivity;

/**
 * Every screen of the app runs in immersive mode: the system bars stay hidden and are hidden again
 * by SystemUiVisibilityListener whenever they come back.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableImmersiveMode();
    }

    // The same flags SystemUiVisibilityListener restores: hidden navigation, sticky immersive.
    public final void enableImmersiveMode() {
        View decorView = getWindow().getDecorView();
        // Only the navigation bar is hidden, since no fullscreen flag is set; with
        // IMMERSIVE_STICKY an edge swipe shows the bars for a while without clearing the hide
        // flag.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
    }

    /**
     * Opens the main screen. The start-up screens call it once a subscription, a started trial or
     * a signed-in premium account lets the user in, and finish themselves afterwards.
     */
    public final void openMainScreen() {
        startActivity(new Intent(this, HomeActivity.class));
    }
}
