package app.ixsavex.listeners;

import android.database.Cursor;

import app.ixsavex.R;
import app.ixsavex.activity.SplashActivity;
import app.ixsavex.database.SoundDao;
import app.ixsavex.model.Reminder;
import app.ixsavex.roomDB.IxsaVexDatabase;

import java.util.Objects;

@q.o.o.a.e(c = "app.ixsavex.activity.SplashActivity$insertRemindersToDB$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class InsertDefaultRemindersCoroutine extends q.o.o.a.h implements q.r.a.p_2 {
    public final SplashActivity activity;

    public InsertDefaultRemindersCoroutine(SplashActivity splashActivity, q.o.e<? super InsertDefaultRemindersCoroutine> completion) {
        super(2, (q.o.e) completion);
        this.activity = splashActivity;
    }

    // Inserts the default reminders when the reminder table is empty.
    @Override
    public final Object h(Object result) {
        o.c.a.d.a.N0(result);
        SoundDao soundDao = IxsaVexDatabase.Companion.getDatabase(this.activity).getSoundDao();
        Objects.requireNonNull(soundDao);
        m.r.v_2 query = m.r.v_2.I("SELECT COUNT(*) FROM reminder_tbl", 0);
        soundDao.db.b();
        m.r.s_2 db = soundDao.db;
        // count stays null when the query returns no row or a NULL value. In that case nothing
        // below runs, the same as for a non-empty table.
        Integer count = null;
        // The cursor is closed and the query released in finally, so an exception while reading
        // does not leave them open.
        Cursor cursor = m.r.z.a.a(db, query, false, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                count = cursor.getInt(0);
            }
        } finally {
            cursor.close();
            query.N();
        }
        if (count != null && count.intValue() == 0) {
            String[] stringArray = this.activity.getResources().getStringArray(R.array.reminders_title);
            q.r.b.h.d(stringArray, "resources.getStringArray(R.array.reminders_title)");
            String[] stringArray2 = this.activity.getResources().getStringArray(R.array.reminders_description);
            q.r.b.h.d(stringArray2, "resources.getStringArray(R.array.reminders_description)");
            int[] intArray = this.activity.getResources().getIntArray(R.array.reminders_time_hr);
            q.r.b.h.d(intArray, "resources.getIntArray(R.array.reminders_time_hr)");
            String[] stringArray3 = this.activity.getResources().getStringArray(R.array.reminders_time_ampm);
            q.r.b.h.d(stringArray3, "resources.getStringArray(R.array.reminders_time_ampm)");
            // The title array sets the loop bound. The description, hour and remaining string
            // arrays must have at least as many entries, or indexing them throws.
            int lastIndex = o.c.a.d.a.U(stringArray);
            int i2 = 0;
            // A bound below zero skips the loop entirely. Otherwise indexes 0 through lastIndex
            // are visited once each, so lastIndex 2 gives three reminders.
            if (lastIndex >= 0) {
                while (true) {
                    int i = i2 + 1;
                    Reminder reminder = new Reminder(stringArray[i2], stringArray2[i2], intArray[i2], 0, stringArray3[i2]);
                    IxsaVexDatabase.Companion.getDatabase(this.activity).getSoundDao().deleteReminder(reminder);
                    if (i2 == lastIndex) {
                        break;
                    }
                    i2 = i;
                }
            }
        }
        return q.l_2.a;
    }

    @Override
    public final q.o.e<q.l_2> a(Object obj, q.o.e<?> completion) {
        return (q.o.e<q.l_2>) (q.o.e) new InsertDefaultRemindersCoroutine(this.activity, (q.o.e) completion);
    }

    @Override
    public Object e(Object scope, Object completion) {
        InsertDefaultRemindersCoroutine coroutine = new InsertDefaultRemindersCoroutine(this.activity, (q.o.e) completion);
        q.l_2 unit = q.l_2.a;
        // The body runs directly on the calling thread, and Unit is returned without suspending.
        coroutine.h(unit);
        return unit;
    }
}
