/*
 * Binds all seven Reminder fields into an INSERT OR ABORT on reminder_tbl, in the column order of
 * the query. An id of 0 becomes NULL through nullif, so SQLite assigns one, and a constraint clash
 * throws.
 */
package app.ixsavex.database;

import app.ixsavex.model.Reminder;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class ReminderInsertAdapter
  extends EntityInsertionAdapter<Reminder>
{
   public ReminderInsertAdapter(final MixesDao mixesDao, final RoomDatabase database) {
     super(database);
  }

   @Override
   public void bind(final SupportSQLiteStatement statement, final Reminder reminder) {
     statement.bindLong(1, reminder.getId());
     // Title, description and ampm may be null and are then stored as NULL; hr and min are always
     // bound as numbers.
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
     statement.bindLong(7, reminder.isEnabled() ? 1 : 0);
  }

   @Override
   public String createQuery() {
     return "INSERT OR ABORT INTO `reminder_tbl` (`id`,`title`,`description`,`hr`,`min`,`ampm`,`isEnabled`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }
}
