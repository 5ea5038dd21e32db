/*
 * Checks the player service as Home drives it under Robolectric, where a started service only runs
 * when the test delivers its intent through the bed's service controller. After that start the
 * service posts its foreground notification and Home holds the same instance. Notification buttons
 * are reached by looking up the PendingIntent the service registered for an action and delivering
 * its intent as a fresh start command. Seek steps are checked against a downloaded 60 second file,
 * and the end of narration is checked with the loop_narration preference off and then on. The app,
 * bed, home and service fields come from HomeTestBase.
 */
package app.ixsavex.home;

import static app.ixsavex.HomeTestBed.playerOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import app.ixsavex.HomeTestBed;
import app.ixsavex.R;
import app.ixsavex.activity.HomeActivity;
import app.ixsavex.model.DataProvider;
import app.ixsavex.model.Sound;
import app.ixsavex.model.Story;
import app.ixsavex.service.PlayerService;
import app.ixsavex.utils.AppPreferences;

/** J08: Home starts and binds the player service; its notification's buttons reach it. */
public class PlayerServiceTest extends HomeTestBase {

    @Test
    public void notificationButtonsPlayPauseAndClose() throws Exception {
        startHome();
        // Robolectric records startService calls instead of running them, so the next recorded
        // start is the one Home made.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PlayerService.class.getName(), started.getComponent().getClassName());
        // The notification exists only after onStartCommand has run, here with flags 0 and start
        // id 1.
        bed.serviceController.withIntent(started).startCommand(0, 1);
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // Identity, not equality: Home must hold the very instance the controller created.
        assertTrue(home.playerService == service);
        // A tap on its body brings Home back.
        shadowOf(app).clearNextStartedActivities();
        // Started activities were cleared just above, so the next one can only come from this tap
        // on the notification body.
        shadowOf(service).getLastForegroundNotification().contentIntent.send();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A queued sound plus a playing story; the click on Home's button then pauses both, and
        // the notification must switch to the play icon.
        Sound sound = DataProvider.sounds.get(0);
        home.queueSound(sound);
        home.playStory(DataProvider.storyList.get(0));
        home.getBinding().ivPlayPause.performClick();
        assertFalse(service.getPlayer().getPlayWhenReady());
        assertEquals(R.drawable.ic_play, notificationPlayPauseIcon());

        // The notification's play/pause resumes everything, and Home's button follows.
        tapNotification("app.ixsavex.EVENT_PLAY_PAUSE");
        assertFalse(home.getBinding().ivPlayPause.isSelected());
        // Both players must resume: the service's story player and the player that
        // HomeTestBed.playerOf finds for the queued sound.
        assertTrue(service.getPlayer().getPlayWhenReady() && playerOf(sound).getPlayWhenReady());
        assertEquals(R.drawable.ic_pause, notificationPlayPauseIcon());

        // Close stops the service, and its end closes Home's task.
        tapNotification("app.ixsavex.EVENT_PLAYER_CLOSE");
        // isStoppedBySelf only records stopSelf; Home finishes only once destroy() has run the
        // service's onDestroy.
        assertTrue(shadowOf(service).isStoppedBySelf());
        bed.serviceController.destroy();
        bed.serviceController = null;
        assertTrue(home.isFinishing());
    }

    /** The play/pause icon of the notification last posted. */
    private int notificationPlayPauseIcon() {
        // Rebuilds the notification's RemoteViews into a throwaway FrameLayout and reads the
        // resource id that the play/pause drawable was created from.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(service.getNotificationId());
        View content = shown.contentView.apply(app, new FrameLayout(app));
        ImageView button = content.findViewById(R.id.ivNotifyPlayPause);
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private void tapNotification(String action) throws Exception {
        // With FLAG_NO_CREATE this returns only a PendingIntent the service already made with the
        // same request code and action, so an action it never registered yields null and the send
        // below fails.
        PendingIntent button = PendingIntent.getService(service, service.getNotificationId(),
                new Intent(service, PlayerService.class).setAction(action), PendingIntent.FLAG_NO_CREATE);
        // Clearing first ensures the next started service is the one this button sends.
        shadowOf(app).clearStartedServices();
        button.send();
        // Delivered with start id 2; idle() then runs the queued main-thread work so Home's views
        // follow the change.
        bed.serviceController.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        idle();
    }

    @Test
    public void backAndForwardSeekTheStoryWithinItsLength() throws Exception {
        startHome();
        Story story = DataProvider.storyList.get(0);
        HomeTestBed.downloaded("Stories", story.getVariations().get(0).getFilenameFromUrl(), 60, false);
        home.playStory(story);
        home.getBinding().ivPlayPause.performClick();
        SimpleExoPlayer player = service.getPlayer();
        // The duration is known only once the player is ready, so the test waits for STATE_READY
        // before reading it.
        waitFor(() -> player.getPlaybackState() == Player.STATE_READY);
        assertEquals(60000, player.getDuration());

        // Each row holds a start, the position expected after going back, and the position
        // expected after going forward. The rows show a 15 s step back and a 30 s step forward,
        // clamped to the 0 to 60000 ms range: 40000 goes back to 25000 and forward to 70000, which
        // is cut to 60000; 10000 goes back to 0.
        long[][] seeks = {{40000, 25000, 60000}, {10000, 0, 40000}, {20000, 5000, 50000}};
        for (long[] seek : seeks) {
            player.seekTo(seek[0]);
            service.onEvent("app.ixsavex.EVENT_PLAYER_PLAY_BACKWARD");
            assertEquals(seek[1], player.getCurrentPosition());
            player.seekTo(seek[0]);
            service.onEvent("app.ixsavex.EVENT_PLAYER_PLAY_FORWARD");
            assertEquals(seek[2], player.getCurrentPosition());
        }
    }

    @Test
    public void narrationEndStopsOrLoops() throws Exception {
        startHome();
        Story story = DataProvider.storyList.get(1);
        // A one second file, so the narration ends quickly.
        HomeTestBed.downloaded("Stories", story.getVariations().get(0).getFilenameFromUrl(), 1, false);
        SimpleExoPlayer player = service.getPlayer();
        home.playStory(story);
        // With looping off, the end posts the sticky String "story_ended" and leaves the player
        // idle.
        waitFor(() -> EventBus.getDefault().getStickyEvent(String.class) != null);
        assertEquals("story_ended", EventBus.getDefault().getStickyEvent(String.class));
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());

        // The sticky event is removed so that the null check further down covers only the looped
        // run.
        EventBus.getDefault().removeAllStickyEvents();
        AppPreferences.preferences.edit().putBoolean("loop_narration", true).commit();
        AtomicInteger restarts = new AtomicInteger();
        // The loop is detected as a seek discontinuity landing at position 0, which counts each
        // restart.
        player.addListener(new Player.Listener() {
            @Override
            public void onPositionDiscontinuity(Player.PositionInfo from, Player.PositionInfo to, int reason) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK && to.positionMs == 0) {
                    restarts.incrementAndGet();
                }
            }
        });
        home.playStory(story);
        waitFor(() -> restarts.get() > 0);
        assertTrue(restarts.get() > 0);
        // While looping, no "story_ended" is posted and playback stays requested.
        assertNull(EventBus.getDefault().getStickyEvent(String.class));
        assertTrue(player.getPlayWhenReady());
    }
}
