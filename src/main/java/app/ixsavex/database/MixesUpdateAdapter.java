/*
 * Room calls bind once per entity to fill the seven placeholders of createQuery's UPDATE, numbered
 * from 1 in the order of the SET list, and then runs it. An id that matches no row updates
 * nothing.
 */
package app.ixsavex.database;

import app.ixsavex.model.Mixes;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Rewrites a stored Mixes row, matched by id, with sounds and story as converted text, so it needs
 * the DAO's converter.
 */
public class MixesUpdateAdapter
  extends EntityDeletionOrUpdateAdapter<Mixes>
{
   public final MixesDao dao;

   public MixesUpdateAdapter(final MixesDao mixesDao, final RoomDatabase database) {
     super(database);
     this.dao = mixesDao;
  }

   @Override
   public void bind(final SupportSQLiteStatement statement, final Mixes mixes) {
     // Position 1 sets the id column and position 7 is the WHERE id; both take the same id.
     statement.bindLong(1, mixes.getId());
     // name and folder may be null and are bound as SQL NULL; sounds and story have no null branch
     // and always take the converter's text.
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
     statement.bindLong(6, mixes.isSelected() ? 1 : 0);
     statement.bindLong(7, mixes.getId());
  }

   @Override
   public String createQuery() {
     // OR ABORT: a constraint failure aborts this statement and undoes its own changes.
     return "UPDATE OR ABORT `mixes_table` SET `id` = ?,`name` = ?,`sounds` = ?,`story` = ?,`folder` = ?,`isSelected` = ? WHERE `id` = ?";
  }
}
