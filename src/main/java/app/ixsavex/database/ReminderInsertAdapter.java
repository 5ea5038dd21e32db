package app.ixsavex.database;

import app.ixsavex.model.Reminder;

import m.r.s_2;

public class ReminderInsertAdapter
  extends m.r.f<Reminder>
{
   public ReminderInsertAdapter(final MixesDao mixesDao, final s_2 database) {
     super(database);
  }

   @Override
   public void e(final m.t.a.f statement, final Reminder reminder) {
     // Positions 1 to 7 follow the column order in the SQL. A null text field is bound as NULL,
     // not skipped, so the later positions stay aligned.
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
     // Written as 1 or 0.
     statement.r(7, (long) (reminder.isEnabled() ? 1 : 0));
  }

   @Override
   public String c() {
     return "INSERT OR ABORT INTO `reminder_tbl` (`id`,`title`,`description`,`hr`,`min`,`ampm`,`isEnabled`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
  }
}
