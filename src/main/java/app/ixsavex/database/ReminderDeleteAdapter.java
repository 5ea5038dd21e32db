package app.ixsavex.database;

import app.ixsavex.model.Reminder;

import m.r.s_2;

public class ReminderDeleteAdapter
  extends m.r.e<Reminder>
{
   public ReminderDeleteAdapter(final MixesDao mixesDao, final s_2 database) {
     super(database);
  }

   @Override
   public void e(final m.t.a.f statement, final Reminder reminder) {
     // Only the id is bound, so the row is matched by id alone and the other fields are ignored.
     statement.r(1, (long) reminder.getId());
  }

   @Override
   public String c() {
     return "DELETE FROM `reminder_tbl` WHERE `id` = ?";
  }
}
