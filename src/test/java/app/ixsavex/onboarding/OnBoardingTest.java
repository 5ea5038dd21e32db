/*
 * Runs the onboarding activity in Robolectric with native graphics and checks three things: a
 * swipe or the next button moves the pager one page, the text indicator highlights the current
 * page, and the next button on the last page finishes onboarding. That last tap starts one screen
 * chosen from the install time and the free-trial flag. Tests fake the install time on
 * Robolectric's package info and advance the paused main looper with settle() so scrolls finish
 * before a page is read.
 */
package app.ixsavex.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ixsavex.R;
import app.ixsavex.activity.HomeActivity;
import app.ixsavex.activity.OnBoardingActivity;
import app.ixsavex.activity.TrialActivity;
import app.ixsavex.activity.UnlockActivity;
import app.ixsavex.utils.AppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Onboarding (J02): the pages are turned by a swipe or the next button, the indicator follows, and the last page
 * opens the screen the 7-day rule picks, once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class OnBoardingTest {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Sets the package's first install time to now minus the given days; for 6 that is now minus
     * 518,400,000 ms, computed as a long because DAY is long.
     */
    private void installedDaysAgo(int days) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - days * DAY;
    }

    private static void settle() {
        // Moves the looper's clock on two seconds so smooth scrolls and other delayed posts
        // complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static int page(OnBoardingActivity activity) {
        // The first fully visible position, or RecyclerView.NO_POSITION (-1) while a page is still
        // partly scrolled, which is why settle() runs before it is read.
        return ((LinearLayoutManager) activity.binding.itemList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    private static String shownTitle(OnBoardingActivity activity) {
        View page = activity.binding.itemList.getLayoutManager().findViewByPosition(page(activity));
        return ((TextView) page.findViewById(R.id.txtTitle)).getText().toString();
    }

    private void assertIndicator(OnBoardingActivity activity, int selected) {
        // Every indicator child must be white when its index is the selected one and whiteAlpha30
        // otherwise; the message names the index that failed.
        for (int i = 0; i < activity.binding.buttonBar.getChildCount(); i++) {
            int color = ((TextView) activity.binding.buttonBar.getChildAt(i)).getCurrentTextColor();
            assertEquals("indicator " + i, app.getColor(i == selected ? R.color.white : R.color.whiteAlpha30), color);
        }
    }

    // Opens onboarding on its last page and taps the button there.
    private Intent finishFromLastPage() {
        // A new activity on each call, so the seven-day test can check two install times in a row.
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        activity.binding.itemList.scrollToPosition(activity.getItems().size() - 1);
        settle();
        activity.binding.btnNext.performClick();
        settle();
        assertTrue(activity.isFinishing());
        // Takes the next intent from the application's queue of started activities and removes it,
        // so each call sees the intent its own activity sent.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void pagesThroughToTheEndAndOpensTheTrialPaywall() throws Exception {
        installedDaysAgo(0);
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        settle();
        assertEquals(0, page(activity));
        assertEquals("Fall asleep faster", shownTitle(activity));
        assertIndicator(activity, 0);

        // A swipe turns one page.
        swipeLeft(activity.binding.itemList);
        settle();
        assertEquals(1, page(activity));
        assertEquals("Mix your own soundscape", shownTitle(activity));
        assertIndicator(activity, 1);

        activity.binding.btnNext.performClick();
        settle();
        assertEquals(2, page(activity));
        assertEquals("Drift off with a story", shownTitle(activity));
        assertIndicator(activity, 2);
        // Written under target; the native graphics mode makes the drawn pixels real.
        saveScreenshot(activity.getWindow().getDecorView(), new File("target/onboarding-last-page.png"));

        activity.binding.btnNext.performClick();
        settle();
        assertTrue(activity.isFinishing());
        assertEquals(TrialActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Finishing onboarding also clears the first-launch preference.
        assertFalse(AppPreferences.preferences.getBoolean("first_time_lunch", true));
    }

    @Test
    public void lastPageFollowsTheSevenDayRule() {
        // The trial counts as started for both install times below.
        AppPreferences.preferences.edit().putBoolean("free_trial_started", true).apply();
        installedDaysAgo(6);
        assertEquals(HomeActivity.class.getName(), finishFromLastPage().getComponent().getClassName());
        // After 7 days a started trial no longer lets the user in.
        installedDaysAgo(8);
        assertEquals(UnlockActivity.class.getName(), finishFromLastPage().getComponent().getClassName());
    }

    // A finger drawn from right to left across the list, as a swipe to the next page.
    private static void swipeLeft(View view) {
        // Worked for a 720-pixel-wide list: down at 576, moves every 10 ms to 504, 432, 360, 288
        // and 216, and up at 216 after 60 ms, all at half height.
        long down = SystemClock.uptimeMillis();
        int y = view.getHeight() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, view.getWidth() * 0.8f, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    view.getWidth() * (0.8f - i * 0.1f), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, view.getWidth() * 0.3f, y, 0));
    }

    private static void saveScreenshot(View root, File file) throws Exception {
        // createBitmap throws on a zero width or height, so the view must be laid out first; PNG
        // is lossless and ignores the quality value.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
