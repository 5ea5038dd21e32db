package app.ixsavex.database;

import app.ixsavex.model.Mixes;

import m.r.s_2;

/**
 * Stores a Mixes row and writes sounds and story as converted text, so it needs the DAO's
 * converter.
 */
public class MixesInsertAdapter
  extends m.r.f<Mixes>
{
   public final MixesDao dao;

   public MixesInsertAdapter(final MixesDao mixesDao, final s_2 database) {
     super(database);
     this.dao = mixesDao;
  }

   @Override
   public void e(final m.t.a.f statement, final Mixes mixes) {
     // Position 1 feeds nullif(?, 0). An id of 0 inserts a new row, and any other id replaces the
     // row with that id.
     statement.r(1, (long) mixes.getId());
     if (mixes.getName() == null) {
     statement.E(2);
     }
     else {
     statement.p(2, mixes.getName());
     }
     statement.p(3, dao.converter.soundListToJson(mixes.getSounds()));
     statement.p(4, dao.converter.storyToJson(mixes.getStory()));
     if (mixes.getFolder() == null) {
     statement.E(5);
     }
     else {
     statement.p(5, mixes.getFolder());
     }
     // Stored as 1 or 0. getMixes treats any nonzero value as selected.
     statement.r(6, (long) (mixes.isSelected() ? 1 : 0));
  }

   // An id of 0 is turned into NULL so that SQLite assigns a new row id.
   @Override
   public String c() {
     return "INSERT OR REPLACE INTO `mixes_table` (`id`,`name`,`sounds`,`story`,`folder`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }
}
