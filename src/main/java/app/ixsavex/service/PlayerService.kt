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
import app.ixsavex.callbacks.PlayerEventListener
import app.ixsavex.model.DataProvider
import app.ixsavex.model.Story
import m.h.b.w
import o.c.a.b.x2
import u.a.a.e
import u.a.a.p_2

class PlayerService : Service() {

    private val channelId = "2021"
    /**
     * The id comes from the current time truncated to Int and is fixed per service instance. It
     * also serves as the request code for every action PendingIntent.
     */
    private val notificationId = System.currentTimeMillis().toInt()
    private var notificationBuilder: w? = null
    private val binder = PlayerBinder()
    var currentStory: Story? = null
    /**
     * Lazy, so the player and its listener are created once, on first use.
     */
    private val player by lazy {
        val player  = x2(this@PlayerService).a()
        player.e.p(PlayerEventListener(player, this))
        player
    }

    private val remoteViews by lazy {
        RemoteViews(packageName, R.layout.layout_player_notification)
    }

    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * All action PendingIntents share one request code and differ only by action. That keeps them
     * distinct, because the action takes part in intent matching.
     */
    private fun buildPendingIntent(action: String): PendingIntent {
        val intent = Intent(this, PlayerService::class.java)
        intent.action = action
        return PendingIntent.getService(this, notificationId, intent, 0)
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Paired with e.b().l(this) at the end of onDestroy.
        e.b().j(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        player.w ()
        DataProvider.sounds.forEach { it.stop() }
        e.b().f("erServiceDestroy")
        DataProvider.clear()
        // Any download in progress stops at its next chunk and deletes its partial file.
        DownloadService.canceled = true
        stopForeground(true)
        stopSelf()
        e.b().l(this)
    }


    inner class PlayerBinder : Binder()

    @p_2
    fun onEvent(event: String) {
        "PlayerService.onEvent $event"
        when (event) {
            "app.ixsavex.EVENT_PLAYER_CLOSE" -> {
                stopForeground(true)
                stopSelf()
            }

            "app.ixsavex.EVENT_PLAY_PAUSE" -> {
                // If anything is playing, the toggle pauses. Otherwise it plays.
                if (DataProvider.sounds.any { it.isPlaying } || player.n()) {
                    updateNotificationPaused()
                } else {
                    updateNotificationPlaying()
                }
            }
            "app.ixsavex.EVENT_PLAYER_PLAY_BACKWARD" -> {
                // Steps back 15000, clamped at 0. For example, 40000 becomes 25000 and 10000
                // becomes 0.
                if (player.l() >= 15000) player.o(player.l() - 15000)
                else player.o(0)
            }
            "app.ixsavex.EVENT_PLAYER_PLAY_FORWARD" -> {
                // Steps forward 30000, clamped to player.t(). For example, 50000 with t() = 60000
                // becomes 60000.
                if (player.l() + 30000 <= player.t()) player.o(player.l() + 30000)
                else player.o(player.t())
            }
        }
    }

    fun stopPlayback() {
        player.C(0.5f)
        player.D(true)
        // find uses Story.equals, so this matches the stored story by id.
        DataProvider.storyList.find { it == currentStory }?.apply { isSelected = false }
        currentStory = null
    }

    private fun updateNotificationPlaying() {
        player.z(true)
        DataProvider.sounds.forEach { it.play() }
        remoteViews.setImageViewResource(
            R.id.ivNotifyPlayPause,
            R.drawable.ic_pause
        )
        notificationManager.notify(notificationId, notificationBuilder?.a())
    }

    private fun updateNotificationPaused() {
        player.z(false)
        // Only selected sounds are paused, while play resumes all sounds.
        DataProvider.sounds.forEach { if (it.isSelected) it.pause() }
        remoteViews.setImageViewResource(
            R.id.ivNotifyPlayPause,
            R.drawable.ic_play
        )
        notificationManager.notify(notificationId, notificationBuilder?.a())
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val action = intent.action
        // Notification button taps arrive here as actions containing "EVENT_" and are forwarded
        // before the notification is rebuilt.
        if (action != null && action.contains("EVENT_")) {
            e.b().f(action)
        }
        val notificationId = notificationId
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
        if (Build.VERSION.SDK_INT >= 26) {
            val channel =
                NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            // No sound for this channel
            channel.setSound(null, null)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }

        val notificationIntent = Intent(this, PlayerService::class.java)
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0)

        val style = Notification.MediaStyle().apply {
            setShowActionsInCompactView(0)
        }


        notificationBuilder = w(this, channelId).apply {
            o.icon = R.mipmap.ic_launcher
            e = pendingIntent
            f = false

            l = remoteViews
            k = Notification.PRIORITY_HIGH
            j = getColor(R.color.colorPrimary)

            g = true
            h = true
            b(
                Notification.FLAG_ONGOING_EVENT,
                true
            )
        }

        val notification = notificationBuilder!!.a()
        // Later notify calls reuse this id, so they replace this notification rather than adding
        // new ones.
        startForeground(notificationId, notification)

        return START_NOT_STICKY // Don't recreate the service after it was destroyed.
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Swiping the task away stops the service, which runs the cleanup in onDestroy.
        stopSelf()
    }
}
