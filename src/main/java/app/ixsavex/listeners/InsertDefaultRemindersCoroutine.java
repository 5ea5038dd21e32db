/*
 * Seeds the reminder table with defaults. It counts the rows of reminder_tbl through the sound
 * DAO's database, and only when the count is exactly zero does it build one Reminder per entry of
 * the reminders_title resource array and insert it. Each Reminder takes its title, description,
 * int hour value and am/pm string from four parallel resource arrays at the same index, with a
 * fixed 0 as the fourth constructor argument. invoke builds a fresh instance and calls
 * invokeSuspend directly on the calling thread, so the whole count-and-insert sequence finishes
 * before invoke returns Unit.
 */
package app.ixsavex.listeners;

import android.database.Cursor;

import app.ixsavex.R;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.ixsavex.activity.SplashActivity;
import app.ixsavex.database.MixesDao;
import app.ixsavex.model.Reminder;
import app.ixsavex.roomDB.IxsaVexDatabase;

import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "app.ixsavex.activity.SplashActivity$insertRemindersToDB$1", f = "SplashActivity.kt", l = {}, m = "invokeSuspend")
public final class InsertDefaultRemindersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies the Context for the database singleton and the resource arrays, and is carried into
    // every copy made by create and invoke.
    public final SplashActivity activity;

    public InsertDefaultRemindersCoroutine(SplashActivity splashActivity, Continuation<? super InsertDefaultRemindersCoroutine> completion) {
        // Arity 2 matches the two-argument Function2 contract this lambda implements.
        super(2, (Continuation) completion);
        this.activity = splashActivity;
    }

    // Inserts the default reminders when the reminder table is empty.
    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried in the resumed result is rethrown here, before any database work
        // starts.
        ResultKt.throwOnFailure(result);
        MixesDao soundDao = IxsaVexDatabase.Companion.getInstance(this.activity).getSoundDao();
        Objects.requireNonNull(soundDao);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM reminder_tbl", 0);
        // Room rejects this direct query while a suspending transaction is active on the current
        // thread.
        soundDao.db.assertNotSuspendingTransaction();
        Integer count = null;
        Cursor cursor = DBUtil.query(soundDao.db, query, false, null);
        try {
            // An empty cursor or a NULL count leaves count null, which the check below treats like
            // a non-zero count, so nothing is seeded.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                count = cursor.getInt(0);
            }
        } finally {
            // The cursor is closed and the query is released even if reading throws, so the
            // acquired query always goes back to Room's pool.
            cursor.close();
            query.release();
        }
        if (count != null && count.intValue() == 0) {
            String[] titles = this.activity.getResources().getStringArray(R.array.reminders_title);
            Intrinsics.checkNotNullExpressionValue(titles, "resources.getStringArray(R.array.reminders_title)");
            String[] descriptions = this.activity.getResources().getStringArray(R.array.reminders_description);
            Intrinsics.checkNotNullExpressionValue(descriptions, "resources.getStringArray(R.array.reminders_description)");
            int[] hours = this.activity.getResources().getIntArray(R.array.reminders_time_hr);
            Intrinsics.checkNotNullExpressionValue(hours, "resources.getIntArray(R.array.reminders_time_hr)");
            String[] ampms = this.activity.getResources().getStringArray(R.array.reminders_time_ampm);
            Intrinsics.checkNotNullExpressionValue(ampms, "resources.getStringArray(R.array.reminders_time_ampm)");
            // getLastIndex is the length minus one. Three titles give 2, so the loop visits
            // indices 0, 1 and 2. An empty array gives -1, and nothing is inserted.
            int lastIndex = ArraysKt.getLastIndex(titles);
            int index = 0;
            if (lastIndex >= 0) {
                while (true) {
                    int next = index + 1;
                    // The other three arrays are read with the title index, so each must hold at
                    // least as many entries as reminders_title. Otherwise an
                    // ArrayIndexOutOfBoundsException stops seeding partway, after the earlier rows
                    // are already inserted.
                    Reminder reminder = new Reminder(titles[index], descriptions[index], hours[index], 0, ampms[index]);
                    // Each default reminder is inserted into the empty table.
                    IxsaVexDatabase.Companion.getInstance(this.activity).getSoundDao().insertReminder(reminder);
                    // The loop ends after handling lastIndex rather than by a bounds test, so it
                    // runs exactly once per title.
                    if (index == lastIndex) {
                        break;
                    }
                    index = next;
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Only the activity reference is copied; the value argument is not kept.
        return (Continuation<Unit>) (Continuation) new InsertDefaultRemindersCoroutine(this.activity, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // The scope argument is ignored; the new instance runs at once and its body's result is
        // dropped in favour of Unit.
        InsertDefaultRemindersCoroutine coroutine = new InsertDefaultRemindersCoroutine(this.activity, (Continuation) completion);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
