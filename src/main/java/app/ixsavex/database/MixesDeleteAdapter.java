package app.ixsavex.database;

import app.ixsavex.model.Mixes;

import m.r.s_2;

public class MixesDeleteAdapter
  extends m.r.e<Mixes>
{
   public MixesDeleteAdapter(final MixesDao mixesDao, final s_2 database) {
     super(database);
  }

   @Override
   public void e(final m.t.a.f statement, final Mixes mixes) {
     // Only the id is bound, so the row is matched by id alone and the other fields are ignored.
     statement.r(1, (long) mixes.getId());
  }

   @Override
   public String c() {
     return "DELETE FROM `mixes_table` WHERE `id` = ?";
  }
}
