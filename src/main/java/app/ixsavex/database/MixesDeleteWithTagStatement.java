/*
 * A Room shared statement: SharedSQLiteStatement compiles this DELETE once and reuses it, binding
 * the folder to its single placeholder. Rows whose folder is NULL never match.
 */
package app.ixsavex.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class MixesDeleteWithTagStatement
  extends SharedSQLiteStatement
{
   public MixesDeleteWithTagStatement(final MixesDao mixesDao, final RoomDatabase database) {
     super(database);
  }

   @Override
   public String createQuery() {
     // Removes every mix filed in this folder; the caller binds the folder name.
     return "DELETE FROM mixes_table WHERE folder = ?";
  }
}
