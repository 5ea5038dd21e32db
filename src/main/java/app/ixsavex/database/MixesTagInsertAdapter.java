/*
 * Inserts one mixes_tag_table row. An id of 0 becomes NULL through nullif, so SQLite assigns a new
 * id, and OR ABORT makes a constraint clash throw.
 */
package app.ixsavex.database;

import app.ixsavex.model.MixesTag;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class MixesTagInsertAdapter
  extends EntityInsertionAdapter<MixesTag>
{
   public MixesTagInsertAdapter(final MixesDao mixesDao, final RoomDatabase database) {
     super(database);
  }

   @Override
   public void bind(final SupportSQLiteStatement statement, final MixesTag mixesTag) {
     statement.bindLong(1, mixesTag.getId());
     // A null tag is stored as NULL, which getAllTags reads back as null.
     if (mixesTag.getTag() == null) {
     statement.bindNull(2);
     }
     else {
     statement.bindString(2, mixesTag.getTag());
     }
  }

   @Override
   public String createQuery() {
     return "INSERT OR ABORT INTO `mixes_tag_table` (`id`,`tag`) VALUES (nullif(?, 0),?)";
  }
}
