/*
 * Posts a notification when a reminder broadcast arrives. It reads the Reminder from the intent's
 * bundle and, on Android O and later, first creates the notification channel. It then builds a
 * notification with a custom layout that opens SplashActivity when tapped. The fields are filled
 * on each call to onReceive and are used only within that call.
 */
package app.ixsavex.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.ixsavex.R
import app.ixsavex.activity.SplashActivity
import app.ixsavex.model.Reminder

class ReminderReceiver : BroadcastReceiver() {

    val channelId = "1212"
    lateinit var notificationManager: NotificationManager
    var reminder: Reminder? = null
    var context: Context? = null

    override fun onReceive(context: Context, intent: Intent) {
        // If the bundle or the parcelled Reminder is missing, the receiver returns before posting
        // anything.
        reminder = intent.getBundleExtra("extra_data")?.getParcelable<Reminder>("extra_data") ?: return
        this.context = context
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val contentView = RemoteViews(this.context!!.packageName, R.layout.layout_reminder_notification)
        val notificationActivity = Intent(this.context, SplashActivity::class.java)
        // A tap reopens the splash screen, and if it is already in the task, the activities above
        // it are cleared.
        notificationActivity.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pendingIntent = PendingIntent.getActivity(this.context, 0, notificationActivity, 0)


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName: CharSequence? = this.context?.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.description = "Receive notifications from this app."
            // The channel has no sound, so on O and later the reminder appears silently.
            channel.setSound(null, null)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // Creating a channel with an id that already exists adds no second channel.
            notificationManager.createNotificationChannel(channel)
        }

        val builder: NotificationCompat.Builder = NotificationCompat.Builder(this.context!!, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContent(contentView)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        // The title is set on the same RemoteViews object that was passed to setContent, before
        // build() is called below.
        contentView.setTextViewText(R.id.txtTitle, reminder?.title)

        // Every reminder is posted with id 0, so a newer reminder replaces the earlier
        // notification instead of adding another one.
        notificationManager.notify(0, builder.build())
    }
}
