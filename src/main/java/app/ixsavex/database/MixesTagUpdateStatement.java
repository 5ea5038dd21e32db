/*
 * Shared statement renaming tag rows: placeholder 1 takes the new text and placeholder 2 the old,
 * the order in which updateMixesTag binds them.
 */
package app.ixsavex.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class MixesTagUpdateStatement
  extends SharedSQLiteStatement
{
   public MixesTagUpdateStatement(final MixesDao mixesDao, final RoomDatabase database) {
     super(database);
  }

   @Override
   public String createQuery() {
     return "UPDATE mixes_tag_table SET tag = ? WHERE tag = ?";
  }
}
