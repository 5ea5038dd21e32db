package app.ixsavex.database;

import app.ixsavex.model.MixesTag;

import m.r.s_2;

public class MixesTagInsertAdapter
  extends m.r.f<MixesTag>
{
   public MixesTagInsertAdapter(final MixesDao mixesDao, final s_2 database) {
     super(database);
  }

   @Override
   public void e(final m.t.a.f statement, final MixesTag mixesTag) {
     // An id of 0 becomes NULL so a new row id is assigned. ABORT makes a clashing id fail rather
     // than replace.
     statement.r(1, (long) mixesTag.getId());
     if (mixesTag.getTag() == null) {
     statement.E(2);
     }
     else {
     statement.p(2, mixesTag.getTag());
     }
  }

   @Override
   public String c() {
     return "INSERT OR ABORT INTO `mixes_tag_table` (`id`,`tag`) VALUES (nullif(?, 0),?)";
  }
}
