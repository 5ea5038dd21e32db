/*
 * Drives RemindersActivity over the four reminders that the first start seeds, plus an added Nap
 * reminder in some tests. Each step is checked against the database and Robolectric's shadow
 * AlarmManager and NotificationManager. Switching a row on schedules a repeating daily alarm at
 * the reminder's next occurrence, and switching it off cancels that alarm. Firing the alarm's
 * PendingIntent posts a notification titled with the reminder that opens SplashActivity. The time
 * sheet and the add, rename and delete dialogs are worked by taps, and after each change the rows'
 * texts are compared with the DAO's reminders. Only added reminders answer a long press.
 */
package app.ixsavex.settings;

import static app.ixsavex.HomeTestBed.waitFor;
import static app.ixsavex.settings.SettingsScreens.app;
import static app.ixsavex.settings.SettingsScreens.database;
import static app.ixsavex.settings.SettingsScreens.dialogs;
import static app.ixsavex.settings.SettingsScreens.lastDialog;
import static app.ixsavex.settings.SettingsScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import app.ixsavex.R;
import app.ixsavex.activity.RemindersActivity;
import app.ixsavex.activity.SplashActivity;
import app.ixsavex.binding.TimerLayoutBinding;
import app.ixsavex.model.Reminder;

/**
 * J23: the reminders screen, its daily alarms and the reminder notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RemindersTest {
    private final SettingsScreens screens = new SettingsScreens();
    private RemindersActivity activity;
    private RecyclerView list;

    @After
    public void tearDown() throws Exception {
        screens.tearDown();
    }

    private void open() {
        activity = screens.start(Robolectric.buildActivity(RemindersActivity.class)).get();
        list = activity.findViewById(R.id.itemList);
        // Opening is complete once every reminder in the database has a row, so the expected count
        // depends on what the test inserted first.
        waitFor(() -> list.getChildCount() == database().getSoundDao().getReminders().size());
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // would fail here with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Reminder reminder : database().getSoundDao().getReminders()) {
            titles.add(reminder.getTitle());
        }
        return titles;
    }

    /** A daily alarm at the given hour of the day and minute, the next such time from now. */
    private static void assertDailyAt(ScheduledAlarm alarm, int hourOfDay, int minute) {
        // The trigger time is read back in the default time zone to check the wall-clock hour and
        // minute. The window then checks that this is the next occurrence: later than now, at most
        // one day ahead, and repeating daily. For 21:00 asked at 22:00, the trigger must be
        // tomorrow's 21:00.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hourOfDay, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        long now = System.currentTimeMillis();
        assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() <= now + AlarmManager.INTERVAL_DAY);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
    }

    private void nameInDialog(String name) {
        View dialog = lastDialog(activity);
        ((EditText) dialog.findViewById(R.id.edtName)).setText(name);
        // The same button submits both the add and the rename dialog, whichever one is showing.
        dialog.findViewById(R.id.btnAddOrRenameReminder).performClick();
    }

    private void longPressAndChoose(int position, int button) {
        row(position).performLongClick();
        waitFor(() -> !dialogs(activity).isEmpty());
        // The long press opens a choice dialog. In these tests btn_positive there leads to rename
        // and btn_negative to a delete confirmation.
        lastDialog(activity).findViewById(button).performClick();
    }

    @Test
    public void remindersSwitchChangeTimeAndAdd() throws Exception {
        screens.firstStart();
        open();
        assertEquals("Wind down", rowText(0, R.id.txtTitle));
        assertEquals("Put the screens away and start a calm mix.", rowText(0, R.id.txtDescription));
        // Times show in 12-hour form with no leading zero on the hour. Row 2 is the morning
        // reminder.
        assertEquals("9:00 PM", rowText(0, R.id.tvTime));
        assertEquals("7:00 AM", rowText(2, R.id.tvTime));

        // The alarm is already scheduled when tap returns, whereas the database's enabled flag is
        // written later and has to be waited for.
        tap(row(0).findViewById(R.id.swtReminder));
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertDailyAt(alarms().peekNextScheduledAlarm(), 21, 0);
        waitFor(() -> database().getSoundDao().getReminders().get(0).isEnabled());
        // Sends the alarm's PendingIntent as the system does when the alarm goes off. The
        // notification is posted afterwards, hence the wait.
        alarms().peekNextScheduledAlarm().operation.send(app(), 0, null);
        waitFor(() -> !shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
        Notification notification = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // The notification uses a custom RemoteViews layout, so it is inflated into a throwaway
        // parent to read its title view.
        View content = notification.contentView.apply(app(), new FrameLayout(app()));
        assertEquals("Wind down", ((TextView) content.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        row(0).findViewById(R.id.tvTime).performClick();
        waitFor(() -> activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        TimerLayoutBinding sheet = activity.binding.innerBinding;
        // The pickers show the hour, the minute as two digits and AM/PM, starting from the
        // reminder's stored 9:00 PM.
        assertEquals("9 00 PM", sheet.hourPicker.getContentByCurrValue() + " " + sheet.minutePicker.getContentByCurrValue()
                + " " + sheet.ampmPicker.getContentByCurrValue());
        // A tap a quarter down a picker moves it one step back. Three taps take the hour from 9 to
        // 6, and one tap takes the minute from 00 round to 59. A tap three quarters down turns PM
        // to AM, giving 6:59 AM.
        for (int i = 0; i < 3; i++) {
            tap(sheet.hourPicker, 0.25f);
        }
        tap(sheet.minutePicker, 0.25f);
        tap(sheet.ampmPicker, 0.75f);
        sheet.btnSave.performClick();
        waitFor(() -> activity.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);
        Reminder changed = database().getSoundDao().getReminders().get(0);
        // The time is stored as separate hour, minute and AM/PM fields, with the hour in 12-hour
        // form.
        assertEquals("6:59 AM", changed.getHr() + ":" + changed.getMin() + " " + changed.getAmpm());
        assertEquals("6:59 AM", rowText(0, R.id.tvTime));
        // Saving a new time replaces the existing alarm instead of adding a second one. The new
        // trigger is 06:59 in 24-hour time.
        assertEquals(1, alarms().getScheduledAlarms().size());
        assertDailyAt(alarms().peekNextScheduledAlarm(), 6, 59);

        activity.binding.btnAddReminder.performClick();
        waitFor(() -> !dialogs(activity).isEmpty());
        nameInDialog("Nap");
        waitFor(() -> list.getChildCount() == 5 && rowText(4, R.id.txtTitle).equals("Nap"));
        // A new reminder starts at 12:00 PM and is appended as the fifth row and the fifth
        // database entry.
        assertEquals("12:00 PM", rowText(4, R.id.tvTime));
        assertEquals("Nap", titles().get(4));
        // The list scrolls to the new reminder.
        waitFor(() -> row(4).getBottom() <= list.getHeight());

        activity.binding.ivClose.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alarmsKeepTheirHalfOfTheDayAndSwitchingOffCancels() {
        screens.firstStart();
        // This reminder is stored as 12, 0, PM and must trigger at hour 12, not 0. The test checks
        // that noon keeps its half of the day.
        database().getSoundDao().insertReminder(new Reminder("Nap", "", 12, 0, "PM"));
        open();
        // Row 2 is the 7:00 AM reminder and row 4 the added noon Nap. Row 1 must then give the 22
        // in the sorted hours below.
        tap(row(2).findViewById(R.id.swtReminder));
        assertDailyAt(alarms().peekNextScheduledAlarm(), 7, 0);
        tap(row(4).findViewById(R.id.swtReminder));
        tap(row(1).findViewById(R.id.swtReminder));
        assertEquals(3, alarms().getScheduledAlarms().size());
        List<Integer> hours = new ArrayList<>();
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            hours.add(at.get(Calendar.HOUR_OF_DAY));
            assertDailyAt(alarm, at.get(Calendar.HOUR_OF_DAY), 0);
        }
        // sort(null) uses natural order, so the check does not rely on the order in which the
        // shadow lists its alarms.
        hours.sort(null);
        assertEquals(List.of(7, 12, 22), hours);

        // Switching row 1 off cancels its 22:00 alarm at once, leaving the 7:00 and noon ones. The
        // database flag follows later.
        tap(row(1).findViewById(R.id.swtReminder));
        assertEquals(2, alarms().getScheduledAlarms().size());
        waitFor(() -> !database().getSoundDao().getReminders().get(1).isEnabled());
    }

    @Test
    public void anAddedReminderIsRenamedThenDeletedWithItsAlarm() {
        screens.firstStart();
        database().getSoundDao().insertReminder(new Reminder("Nap", "", 12, 0, "PM"));
        open();
        // The choice dialog closes and a rename dialog titled with the current name replaces it,
        // so exactly one dialog shows.
        longPressAndChoose(4, R.id.btn_positive);
        waitFor(() -> dialogs(activity).size() == 1
                && ((TextView) lastDialog(activity).findViewById(R.id.tvTitle)).getText().toString().equals("Rename Nap"));
        nameInDialog("Short nap");
        waitFor(() -> rowText(4, R.id.txtTitle).equals("Short nap") && titles().get(4).equals("Short nap"));

        tap(row(4).findViewById(R.id.swtReminder));
        assertEquals(1, alarms().getScheduledAlarms().size());
        // Deleting a reminder whose alarm is set must also cancel that alarm, which is checked
        // once the delete is confirmed.
        longPressAndChoose(4, R.id.btn_negative);
        waitFor(() -> dialogs(activity).size() == 1);
        assertEquals("Delete 'Short nap' Reminder?",
                ((TextView) lastDialog(activity).findViewById(R.id.tv_body)).getText().toString());
        // In this confirmation btn_negative deletes, while the cancel test below taps btn_positive
        // to keep the reminder.
        lastDialog(activity).findViewById(R.id.btn_negative).performClick();
        waitFor(() -> list.getChildCount() == 4 && titles().size() == 4);
        // The defaults keep their seeded order after the added reminder is removed.
        assertEquals(List.of("Wind down", "Bedtime", "Good morning", "Afternoon break"), titles());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void emptyNamesDefaultRowsAndCancelledDeletesChangeNothing() {
        screens.firstStart();
        database().getSoundDao().insertReminder(new Reminder("Nap", "", 12, 0, "PM"));
        open();
        activity.binding.btnAddReminder.performClick();
        waitFor(() -> !dialogs(activity).isEmpty());
        nameInDialog("");
        waitFor(() -> true);
        // The empty name was refused: the add dialog is still the only one showing.
        assertEquals(1, dialogs(activity).size());
        lastDialog(activity).findViewById(R.id.btnCancel).performClick();
        waitFor(() -> dialogs(activity).isEmpty());

        // The four default reminders offer no rename or delete.
        row(3).performLongClick();
        waitFor(() -> true);
        assertTrue(dialogs(activity).isEmpty());

        longPressAndChoose(4, R.id.btn_negative);
        waitFor(() -> dialogs(activity).size() == 1);
        // btn_positive declines the delete here, so all five reminders and rows remain.
        lastDialog(activity).findViewById(R.id.btn_positive).performClick();
        waitFor(() -> dialogs(activity).isEmpty());
        assertEquals(5, titles().size());
        assertEquals(5, list.getChildCount());
    }
}
