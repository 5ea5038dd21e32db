/*
 * Deletes the reminder_tbl row whose id matches the given reminder; only the id is bound, so other
 * fields may hold anything.
 */
package app.ixsavex.database;

import app.ixsavex.model.Reminder;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class ReminderDeleteAdapter
  extends EntityDeletionOrUpdateAdapter<Reminder>
{
   public ReminderDeleteAdapter(final MixesDao mixesDao, final RoomDatabase database) {
     super(database);
  }

   @Override
   public void bind(final SupportSQLiteStatement statement, final Reminder reminder) {
     // An id with no row deletes nothing and raises no error.
     statement.bindLong(1, reminder.getId());
  }

   @Override
   public String createQuery() {
     return "DELETE FROM `reminder_tbl` WHERE `id` = ?";
  }
}
