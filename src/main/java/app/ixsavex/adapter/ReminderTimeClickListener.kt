/*
 * Handles a tap on a reminder's time. It records which row is being edited and fills the hosting
 * RemindersActivity's hour, minute and AM/PM pickers with their value lists, preselected to that
 * reminder's time. It then expands the activity's bottom sheet. The hour and minute lists are
 * rebuilt on every tap.
 */
package app.ixsavex.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ixsavex.activity.RemindersActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ReminderTimeClickListener(val holder: RemindersAdapter.ReminderViewHolder, val adapter: RemindersAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        // A holder no longer bound to a position reports NO_POSITION, and returning here keeps -1
        // out of the reminders lookup.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        adapter.editingPosition = holder.adapterPosition
        // Requires the adapter's context to be a RemindersActivity; any other context throws
        // ClassCastException here.
        val activity = adapter.context as RemindersActivity
        val reminder = adapter.reminders[adapter.editingPosition]
        val hourList: MutableList<String> = ArrayList()
        var hour = 1
        var done = false
        var hourIndex = 0
        // Builds "1" to "12"; a matching hr selects index hr - 1, so hr 7 selects index 6, while
        // an hr outside 1..12 leaves index 0.
        while (!done) {
            val nextHour = hour + 1
            hourList.add(hour.toString())
            if (hour == reminder.hr) {
                hourIndex = hour - 1
            }
            if (nextHour > 12) {
                done = true
            } else {
                hour = nextHour
            }
        }
        if (hourIndex < 0) {
            hourIndex = 0
        }
        activity.binding.innerBinding.hourPicker.setDisplayedValuesAndPickedIndex(hourList.toTypedArray(), hourIndex, false)
        val minuteList: MutableList<String> = ArrayList()
        // Keeps the hour's index when no minute matches
        var minuteIndex = hourIndex
        var minute = 0
        var minutesDone = false
        // Builds "00" to "59"; minutes below 10 get a leading zero, so 5 becomes "05", and a
        // matching minute's index equals the minute itself.
        while (!minutesDone) {
            val nextMinute = minute + 1
            if (minute < 10) {
                val padded = String.format("0%s", *arrayOf<Any?>(minute))
                minuteList.add(padded)
            } else {
                minuteList.add(minute.toString())
            }
            if (minute == reminder.min) {
                minuteIndex = minute
            }
            if (nextMinute > 59) {
                minutesDone = true
            } else {
                minute = nextMinute
            }
        }
        if (minuteIndex < 0) {
            minuteIndex = 0
        }
        activity.binding.innerBinding.minutePicker.setDisplayedValuesAndPickedIndex(minuteList.toTypedArray(), minuteIndex, false)
        val ampmList = arrayListOf("AM", "PM", "AM", "PM")
        // indexOf returns the first match, so "AM" gives 0 and "PM" gives 1; any other value gives
        // -1.
        val ampmIndex = ampmList.indexOf(reminder.ampm)
        activity.binding.innerBinding.ampmPicker.setDisplayedValuesAndPickedIndex(ampmList.toTypedArray(), ampmIndex, true)
        // If the activity has no bottom sheet behavior, the sheet is left as it is.
        activity.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
