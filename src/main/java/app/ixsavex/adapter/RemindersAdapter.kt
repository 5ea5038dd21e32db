package app.ixsavex.adapter

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ixsavex.R
import app.ixsavex.binding.ItemRemindersBinding
import app.ixsavex.model.Reminder
import app.ixsavex.service.ReminderReceiver
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lists reminders and schedules or cancels their daily alarms.
 */
class RemindersAdapter(context: Context) : RecyclerView.Adapter<RemindersAdapter.ReminderViewHolder>() {
  @JvmField val context: Context
  @JvmField var reminders = ArrayList<Reminder>()
  /**
   * The row whose time the bottom sheet edits; NO_POSITION until a time is tapped.
   */
  @JvmField var editingPosition = RecyclerView.NO_POSITION
  @JvmField var recyclerView: RecyclerView? = null

  init {
    this.context = context
    loadReminders()
  }

  override fun getItemCount(): Int {
    return reminders.size
  }

  /**
   * Kept only while attached; null otherwise.
   */
  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView = recyclerView
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    this.recyclerView = null
  }

  override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
    val reminder = reminders[position]
    holder.binding.txtTitle.text = reminder.title
    holder.binding.txtDescription.text = reminder.description

    // For example, hr 7, min 5, ampm "PM" shows "7:05 PM".
    holder.binding.tvTime.text = String.format("%d:%02d %s", reminder.hr, reminder.min, reminder.ampm)

    holder.binding.swtReminder.isChecked = reminder.isEnabled

  }

  /**
   * An empty payload list means a full bind. Only the first payload is read: "switch_updated"
   * redraws just the switch, "time_updated" just the time.
   */
  override fun onBindViewHolder(holder: ReminderViewHolder, position: Int, payloads: List<Any>) {
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position)
      return
    }

    val reminder = reminders[position]

    if (payloads[0] == "switch_updated")
      holder.binding.swtReminder.isChecked = reminder.isEnabled
    else if (payloads[0] == "time_updated")
      holder.binding.tvTime.text = String.format("%d:%02d %s", reminder.hr, reminder.min, reminder.ampm)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_reminders, parent, false)
    return ReminderViewHolder(ItemRemindersBinding.bind(itemView))
  }

  inner class ReminderViewHolder(val binding: ItemRemindersBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
      binding.tvTime.setOnClickListener(ReminderTimeClickListener(this, this@RemindersAdapter))

      binding.swtReminder.setOnCheckedChangeListener(ReminderCheckedListener(this, this@RemindersAdapter))

      binding.root.setOnLongClickListener(ReminderLongClickListener(this, this@RemindersAdapter))
    }

  }

  /**
   * Loads on a background thread and replaces reminders when done; the call returns first.
   * loadRemindersContinuation (RemindersLoadContinuation.kt) reads the database, then replaces
   * reminders and redraws the list on the main thread.
   */
  fun loadReminders() {
    CoroutineScope(Dispatchers.Default).launch {
      loadRemindersContinuation()
    }
  }

  fun cancelAlarm(reminder: Reminder) {
    val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // Uses the reminder id as request code with the same receiver as scheduleAlarm, so it matches
    // that alarm; extras play no part in the match.
    // FLAG_IMMUTABLE: Android 12 and later reject a PendingIntent without a mutability flag.
    val pendingIntent = PendingIntent.getBroadcast(context, reminder.id, Intent(context, ReminderReceiver::class.java), PendingIntent.FLAG_IMMUTABLE);

    alarmManager.cancel(pendingIntent)

  }

  fun scheduleAlarm(reminder: Reminder) {
    val intent = Intent(context, ReminderReceiver::class.java)

    val bundle = Bundle()
    bundle.putParcelable("extra_data", reminder)

    intent.putExtra("extra_data", bundle)

    // FLAG_CANCEL_CURRENT drops any earlier intent for this id so the new extras are delivered.
    val pendingIntent = PendingIntent.getBroadcast(context, reminder.id, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE);

    // Starts from now; only hour and minute are replaced, while seconds and milliseconds keep
    // their current values.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = System.currentTimeMillis()

    // The 12-hour field takes 0..11 and the half of the day comes from ampm, so "7 PM" fires at
    // 7 PM whatever the time now.
    calendar.set(Calendar.HOUR, reminder.hr % 12)
    calendar.set(Calendar.AM_PM, if (reminder.ampm == "PM") Calendar.PM else Calendar.AM)
    calendar.set(Calendar.MINUTE, reminder.min)
    // A time already past today starts tomorrow, or setRepeating would fire it at once.
    if (calendar.timeInMillis <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_MONTH, 1)

    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    // Fires daily from that start, waking the device.
    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
  }
}
