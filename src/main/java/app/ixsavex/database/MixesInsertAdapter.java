/*
 * Binds every field of a Mixes into an INSERT OR REPLACE on mixes_table, turning the sounds list
 * and story into JSON through the owning dao's converter.
 */
package app.ixsavex.database;

import app.ixsavex.model.Mixes;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class MixesInsertAdapter
  extends EntityInsertionAdapter<Mixes>
{
   /**
    * Kept only to reach the converter shared with the dao's reads.
    */
   public final MixesDao dao;

   public MixesInsertAdapter(final MixesDao mixesDao, final RoomDatabase database) {
     super(database);
     this.dao = mixesDao;
  }

   @Override
   public void bind(final SupportSQLiteStatement statement, final Mixes mixes) {
     statement.bindLong(1, mixes.getId());
     if (mixes.getName() == null) {
     statement.bindNull(2);
     }
     else {
     statement.bindString(2, mixes.getName());
     }
     statement.bindString(3, dao.converter.soundListToJson(mixes.getSounds()));
     statement.bindString(4, dao.converter.storyToJson(mixes.getStory()));
     if (mixes.getFolder() == null) {
     statement.bindNull(5);
     }
     else {
     statement.bindString(5, mixes.getFolder());
     }
     // Stored as 1 or 0, which the dao reads back as true for non-zero.
     statement.bindLong(6, mixes.isSelected() ? 1 : 0);
  }

   // An id of 0 is turned into NULL so that SQLite assigns a new row id.
   @Override
   public String createQuery() {
     // OR REPLACE overwrites any row that already has the bound id.
     return "INSERT OR REPLACE INTO `mixes_table` (`id`,`name`,`sounds`,`story`,`folder`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?)";
  }
}
