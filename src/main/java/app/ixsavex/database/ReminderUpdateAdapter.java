/*
 * Rewrites every column of the reminder_tbl row whose id matches, under UPDATE OR ABORT, so a
 * constraint clash throws instead of applying.
 */
package app.ixsavex.database;

import app.ixsavex.model.Reminder;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class ReminderUpdateAdapter
  extends EntityDeletionOrUpdateAdapter<Reminder>
{
   public ReminderUpdateAdapter(final MixesDao mixesDao, final RoomDatabase database) {
     super(database);
  }

   @Override
   public void bind(final SupportSQLiteStatement statement, final Reminder reminder) {
     // The id is bound twice, here as the new value and as the last placeholder in the WHERE, so
     // the row keeps its id: for id 7 the statement is SET id = 7 ... WHERE id = 7.
     statement.bindLong(1, reminder.getId());
     if (reminder.getTitle() == null) {
     statement.bindNull(2);
     }
     else {
     statement.bindString(2, reminder.getTitle());
     }
     if (reminder.getDescription() == null) {
     statement.bindNull(3);
     }
     else {
     statement.bindString(3, reminder.getDescription());
     }
     statement.bindLong(4, reminder.getHr());
     statement.bindLong(5, reminder.getMin());
     if (reminder.getAmpm() == null) {
     statement.bindNull(6);
     }
     else {
     statement.bindString(6, reminder.getAmpm());
     }
     // Enabled is stored as 1 or 0.
     statement.bindLong(7, reminder.isEnabled() ? 1 : 0);
     statement.bindLong(8, reminder.getId());
  }

   @Override
   public String createQuery() {
     return "UPDATE OR ABORT `reminder_tbl` SET `id` = ?,`title` = ?,`description` = ?,`hr` = ?,`min` = ?,`ampm` = ?,`isEnabled` = ? WHERE `id` = ?";
  }
}
