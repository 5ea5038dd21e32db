/*
 * A service that is both bound and started. It owns an ExoPlayer for the current story, drives the
 * mix sounds in DataProvider, and runs a foreground notification with play/pause, back, forward
 * and close buttons. Each button sends a start intent whose action onStartCommand posts on the
 * default EventBus. onEvent, subscribed by this service, then toggles or seeks and redraws the
 * play/pause icon. notificationBuilder is null until onStartCommand has run, so the
 * updateNotification methods depend on that call having happened. Destroying the service also
 * stops the sounds, clears DataProvider and cancels DownloadService.
 */
package app.ixsavex.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import app.ixsavex.R
import app.ixsavex.activity.HomeActivity
import app.ixsavex.callbacks.PlayerEventListener
import app.ixsavex.model.DataProvider
import app.ixsavex.model.Story
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.SimpleExoPlayer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PlayerService : Service() {

    private val channelId = "2021"
    /**
     * The current time truncated to Int, fixed for this instance. It serves as both the
     * notification id and the PendingIntent request code.
     */
    val notificationId = System.currentTimeMillis().toInt()
    var notificationBuilder: NotificationCompat.Builder? = null
    private val binder = PlayerBinder()
    var currentStory: Story? = null
    /**
     * Built on first access. Its listener receives both the player and this service.
     */
    val player by lazy {
        val player  = SimpleExoPlayer.Builder(this@PlayerService).build()
        player.addListener(PlayerEventListener(player, this))
        player
    }

    /**
     * One RemoteViews is shared. Icon changes show up only when a notification built from it is
     * posted again.
     */
    val remoteViews by lazy {
        RemoteViews(packageName, R.layout.layout_player_notification)
    }

    val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * All buttons share one request code, so it is the differing action that keeps their
     * PendingIntents apart.
     */
    private fun buildPendingIntent(action: String): PendingIntent {
        val intent = Intent(this, PlayerService::class.java)
        intent.action = action
        return PendingIntent.getService(this, notificationId, intent, 0)
    }

    /**
     * Clients reach this service through PlayerBinder.service and call its methods directly.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Paired with the unregister at the end of onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * Touching player here builds one if it was never used. Stopping the sounds before
     * DataProvider.clear ensures none keep playing once the list is emptied.
     */
    override fun onDestroy() {
        super.onDestroy()
        player.release()
        DataProvider.sounds.forEach { it.stop() }
        EventBus.getDefault().post("erServiceDestroy")
        DataProvider.clear()
        // Stops any running download at its next chunk and any queued download before it starts.
        DownloadService.canceled = true
        stopForeground(true)
        stopSelf()
        EventBus.getDefault().unregister(this)
    }


    inner class PlayerBinder : Binder() {
        val service: PlayerService
            get() = this@PlayerService
    }

    /**
     * Every String posted to the default bus reaches this method, including the posts this service
     * makes itself. Strings that match no branch are ignored.
     */
    @Subscribe
    fun onEvent(event: String) {
        when (event) {
            "app.ixsavex.EVENT_PLAYER_CLOSE" -> {
                stopForeground(true)
                stopSelf()
            }

            "app.ixsavex.EVENT_PLAY_PAUSE" -> {
                // Acts as a toggle: if the player or any sound is playing, everything pauses;
                // otherwise playback resumes.
                if (DataProvider.sounds.any { it.isPlaying } || player.isPlaying) {
                    updateNotificationPaused()
                } else {
                    updateNotificationPlaying()
                }
            }
            "app.ixsavex.EVENT_PLAYER_PLAY_BACKWARD" -> {
                // Steps back 15000. For example, 40000 becomes 25000, while 10000 is clamped to 0.
                if (player.currentPosition >= 15000) player.seekTo(player.currentPosition - 15000)
                else player.seekTo(0)
            }
            "app.ixsavex.EVENT_PLAYER_PLAY_FORWARD" -> {
                // Steps forward 30000, clamped to the duration. For example, 50000 with a duration
                // of 60000 becomes 60000.
                if (player.currentPosition + 30000 <= player.duration) player.seekTo(player.currentPosition + 30000)
                else player.seekTo(player.duration)
            }
        }
    }

    /**
     * The volume is reset to 0.5 and the player stopped with reset. Because Story equality uses
     * id, the matching list entry loses its selection even when it is a different instance.
     */
    fun stopPlayback() {
        player.setVolume(0.5f)
        player.stop(true)
        DataProvider.storyList.find { it == currentStory }?.apply { isSelected = false }
        currentStory = null
    }

    /**
     * Calls play on every sound in DataProvider.sounds, then redraws the icon as pause.
     */
    fun updateNotificationPlaying() {
        player.setPlayWhenReady(true)
        DataProvider.sounds.forEach { it.play() }
        remoteViews.setImageViewResource(
            R.id.ivNotifyPlayPause,
            R.drawable.ic_pause
        )
        // Reuses the builder from onStartCommand, so the notification shows the updated
        // RemoteViews.
        notificationManager.notify(notificationId, notificationBuilder?.build())
    }

    fun updateNotificationPaused() {
        player.setPlayWhenReady(false)
        // Only sounds whose isSelected is set are paused.
        DataProvider.sounds.forEach { if (it.isSelected) it.pause() }
        remoteViews.setImageViewResource(
            R.id.ivNotifyPlayPause,
            R.drawable.ic_play
        )
        notificationManager.notify(notificationId, notificationBuilder?.build())
    }

    /**
     * True while a preview on the details screen holds the mix paused (PreviewClickListener
     * calls onPreviewStarted and onPreviewPaused).
     */
    private var pausedForPreview = false

    /**
     * A preview starts: whatever the mix plays is paused, as the notification's play/pause button
     * does, so Home's play/pause button follows.
     */
    fun onPreviewStarted() {
        // The flag is set only when something was actually playing, so onPreviewPaused resumes
        // only what the preview paused. The post goes through onEvent's play/pause toggle.
        if (DataProvider.sounds.any { it.isPlaying } || player.isPlaying) {
            pausedForPreview = true
            EventBus.getDefault().post("app.ixsavex.EVENT_PLAY_PAUSE")
        }
    }

    /**
     * The preview is paused: the mix it paused plays again.
     */
    fun onPreviewPaused() {
        if (pausedForPreview) {
            pausedForPreview = false
            EventBus.getDefault().post("app.ixsavex.EVENT_PLAY_PAUSE")
        }
    }

    /**
     * Every start intent, notification taps included, rebuilds the button intents, channel and
     * notification, and calls startForeground again.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val action = intent.action
        if (action != null && action.contains("EVENT_")) {
            // Only actions containing "EVENT_" reach the bus. The event is handled before the
            // notification below is rebuilt.
            EventBus.getDefault().post(action)
        }
        // Intents and PendingIntents
        remoteViews.setOnClickPendingIntent(
            R.id.ivNotifyPlayPause,
            buildPendingIntent("app.ixsavex.EVENT_PLAY_PAUSE")
        )
        remoteViews.setOnClickPendingIntent(
            R.id.ivPlayBackward,
            buildPendingIntent("app.ixsavex.EVENT_PLAYER_PLAY_BACKWARD")
        )
        remoteViews.setOnClickPendingIntent(
            R.id.ivPlayForward,
            buildPendingIntent("app.ixsavex.EVENT_PLAYER_PLAY_FORWARD")
        )

        remoteViews.setOnClickPendingIntent(
            R.id.ivCloseNotification,
            buildPendingIntent("app.ixsavex.EVENT_PLAYER_CLOSE")
        )

        // Notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            // No sound for this channel
            channel.setSound(null, null)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }

        // The body opens the Home screen that plays, brought back to the top of its task.
        val notificationIntent = Intent(this, HomeActivity::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Request code 0 and no flags.
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0)

        val style = Notification.MediaStyle().apply {
            setShowActionsInCompactView(0)
        }


        notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setContentIntent(pendingIntent)
            setShowWhen(false)

            setCustomContentView(remoteViews)
            setPriority(Notification.PRIORITY_HIGH)
            setColor(getColor(R.color.colorPrimary))

            setColorized(true)
            // FLAG_ONGOING_EVENT
            setOngoing(
                true
            )
        }

        val notification = notificationBuilder!!.build()
        // Reusing notificationId replaces the existing notification instead of adding a second
        // one.
        startForeground(notificationId, notification)

        return START_NOT_STICKY // Don't recreate the service after it was destroyed.
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Removing the app's task stops the service, which runs onDestroy and its cleanup.
        stopSelf()
    }
}
