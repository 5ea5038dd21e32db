package app.ixsavex.database;

import app.ixsavex.model.Reminder;

import m.r.s_2;

public class ReminderUpdateAdapter
  extends m.r.e<Reminder>
{
   public ReminderUpdateAdapter(final MixesDao mixesDao, final s_2 database) {
     super(database);
  }

   @Override
   public void e(final m.t.a.f statement, final Reminder reminder) {
     // Position 1 sets the id column, and position 8 is the WHERE id. Both take the same id, so
     // the row keeps its id while every other column is overwritten.
     statement.r(1, (long) reminder.getId());
     if (reminder.getTitle() == null) {
     statement.E(2);
     }
     else {
     statement.p(2, reminder.getTitle());
     }
     if (reminder.getDescription() == null) {
     statement.E(3);
     }
     else {
     statement.p(3, reminder.getDescription());
     }
     statement.r(4, (long) reminder.getHr());
     statement.r(5, (long) reminder.getMin());
     if (reminder.getAmpm() == null) {
     statement.E(6);
     }
     else {
     statement.p(6, reminder.getAmpm());
     }
     statement.r(7, (long) (reminder.isEnabled() ? 1 : 0));
     // Must match the id bound at position 1, or the row's id would change.
     statement.r(8, (long) reminder.getId());
  }

   @Override
   public String c() {
     return "UPDATE OR ABORT `reminder_tbl` SET `id` = ?,`title` = ?,`description` = ?,`hr` = ?,`min` = ?,`ampm` = ?,`isEnabled` = ? WHERE `id` = ?";
  }
}
